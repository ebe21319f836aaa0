package com.daldavan.fighterwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.widget.EditText;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.other.GlobalScore;
import com.daldavan.fighterwar.other.GolbalScoreNode;
import com.daldavan.fighterwar.other.ScoreLayer;
import com.daldavan.fighterwar.other.StartItems;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

public class GlobalScoreTest extends GameTestBase {

	@Test
	public void asksNameShowsRankAndListThenNameTakenAndServerDown() throws Exception {
		// the run the player just finished
		Game.currentGAMESTAGEINT[8] = 1234;
		// The server is closed in finally, so the later part of the test finds no server.
		ScoreServer server = new ScoreServer(Game.PO);
		try {
			openGlobal();
			AlertDialog dialog = enterName("Ace");
			waitFor("1234");
			// name, score and rank, then the list's first row (score, rank, name)
			assertEquals(List.of("Ace", "1234", "1"), texts(find(GlobalScore.class), false));
			assertEquals(List.of("1234", "1.", "Ace"), texts(find(GolbalScoreNode.class), false).subList(0, 3));

			// drag up over the list scrolls it
			touch(MotionEvent.ACTION_DOWN, 240, 300);
			touch(MotionEvent.ACTION_MOVE, 240, 400);
			touch(MotionEvent.ACTION_UP, 240, 400);
			// The list follows the 100-point drag.
			assertEquals(100, find(GolbalScoreNode.class).getPosition().y, 0.01f);

			tap(tagged(find(GlobalScore.class), 2)); // Rename asks again
			// Rename opens a new dialog.
			assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			tap(tagged(find(GlobalScore.class), 1)); // Local
			assertNotNull(find(ScoreLayer.class));

			// a second player (another phone, so another uuid) picks the same name
			LocalDateManager.shareLocalDateManger().writeToPre("uniqueID", "another-phone");
			LocalDateManager.shareLocalDateManger().writeToPre("username", "");
			tap(tagged(find(ScoreLayer.class), 1));
			dialog = enterName("Ace");
			// A taken name shows this message and asks for the name again.
			waitFor(activity.getString(R.string.USER_NAME_EXIST));
			assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			tap(tagged(find(GlobalScore.class), 0)); // Back
			assertNotNull(find(StartItems.class));
		} finally {
			server.close();
		}
		openGlobal(); // the name is still unset: the dialog opens again
		enterName("Bee");
		// Without a server, the request ends in the TimeOut message.
		waitFor(activity.getString(R.string.TimeOut));

		// a reply that is no score list, such as an unknown code, gives the same message
		ServerSocket odd = new ServerSocket(Game.PO, 50, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try (Socket s = odd.accept()) {
				// 300 ms of silence is taken as the end of the request, and only then does "-2" go
				// out.
				s.setSoTimeout(300);
				try {
					while (s.getInputStream().read() >= 0) {
					}
				} catch (SocketTimeoutException requestRead) {
					s.getOutputStream().write("-2".getBytes());
				}
			} catch (IOException e) {
				// closed
			}
		}).start();
		try {
			// Reset, so the earlier TimeOut toast cannot satisfy the waitFor below.
			ShadowToast.reset();
			tap(tagged(find(GlobalScore.class), 2)); // Rename
			enterName("Cee");
			waitFor(activity.getString(R.string.TimeOut));
		} finally {
			odd.close();
		}
	}

	/** Main menu Score item, then the ScoreLayer's Global item (tag 1). */
	private void openGlobal() {
		// Item 2 of the start menu is Score.
		tap(find(find(StartItems.class), CCMenu.class).getChildren().get(2));
		tap(tagged(find(ScoreLayer.class), 1));
		assertNotNull(find(GlobalScore.class));
	}

	private static CCNode tagged(CCNode layer, int tag) {
		return find(layer, CCMenu.class).getChildByTag(tag);
	}

	/** Types a name in the open name dialog and presses OK. */
	private AlertDialog enterName(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return dialog;
	}

	/** Runs frames, waiting real time for the server's reply, until the text shows on screen or in the latest toast. */
	private void waitFor(String text) throws InterruptedException {
		// Waits in real time, because the reply arrives on another thread; the 20 ms sleep gives
		// it time.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			play(100);
			if (text.equals(ShadowToast.getTextOfLatestToast()) || texts(scene(), true).contains(text)) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("not shown: " + text);
	}

	/** The texts shown by the root and its children (deep: all descendants). */
	private static List<String> texts(CCNode root, boolean deep) {
		List<String> all = new ArrayList<String>();
		// The root's own text comes first, then its children's.
		if (root instanceof CCBitmapFontAtlas) {
			all.add(((CCBitmapFontAtlas) root).getString());
		}
		for (CCNode child : root.getChildren()) {
			if (deep) {
				all.addAll(texts(child, true));
			} else if (child instanceof CCBitmapFontAtlas) {
				all.add(((CCBitmapFontAtlas) child).getString());
			}
		}
		return all;
	}
}
