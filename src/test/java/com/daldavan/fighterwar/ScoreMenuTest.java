/*
 * Checks the start menu's Score, More, Rate and Share items, and the same Rate and Share pair on
 * the game-over layer. Robolectric shadows report the intents started and the latest AlertDialog.
 * items() flattens a node tree into its menu items in depth-first order, so the indexes used here
 * follow the order of the children. StageSelectTest reuses it.
 */
package com.daldavan.fighterwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.daldavan.fighterwar.gamescene.GameMenuScene;
import com.daldavan.fighterwar.gamescene.GameScoreScene;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.other.DeadLayer;
import com.daldavan.fighterwar.other.ScoreLayer;
import com.daldavan.fighterwar.other.StartItems;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Local scores, and More, Rate and Share on the menu and the game-over screen. */
public class ScoreMenuTest extends GameTestBase {

	@Test
	public void scoreItemShowsStoredScoresAndBackReturnsToMenu() {
		// scores a player stored in earlier runs
		LocalDateManager.shareLocalDateManger().writeToPre(Game.GameHighScoreRang[0], 4321);
		// The value 765 is stored for stage 3's key, and the score layer must show it zero-padded
		// as "0765".
		LocalDateManager.shareLocalDateManger().writeToPre(Game.currentLevelScoreName[2], 765);
		// Item 2 in tree order is Score.
		tap(items(find(StartItems.class)).get(2));
		assertTrue(scene() instanceof GameScoreScene);
		// Only the direct children of ScoreLayer are scanned, so the score labels must sit right
		// under it.
		List<String> texts = new ArrayList<String>();
		for (CCNode n : find(ScoreLayer.class).getChildren())
			if (n instanceof CCBitmapFontAtlas)
				texts.add(((CCBitmapFontAtlas) n).getString());
		assertTrue(texts.contains("4321"));
		assertTrue(texts.contains("0765"));

		tap(items(find(ScoreLayer.class)).get(0));
		assertTrue(scene() instanceof GameMenuScene);
	}

	@Test
	public void moreRateAndShareOnMenuAndGameOver() {
		List<CCMenuItem> menu = items(find(StartItems.class));
		tap(menu.get(3));
		// getNextStartedActivity also removes the intent from the shadow's queue, so later checks
		// see only newer starts.
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:Sample+Studio", more.getDataString());
		rateAndShare(menu.get(5), menu.get(6));

		// the game-over screen is reached by play in another helper's test; here only its buttons count
		SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Dead);
		play(100);
		List<CCMenuItem> dead = items(find(DeadLayer.class));
		rateAndShare(dead.get(3), dead.get(4));
	}

	private void rateAndShare(CCMenuItem rate, CCMenuItem share) {
		tap(rate);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The positive answer must open this package's store page.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		play(100);
		assertEquals("market://details?id=com.daldavan.fighterwar",
				shadowOf(activity).getNextStartedActivity().getDataString());
		tap(rate);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative answer must close the dialog and start nothing. The queue is empty here
		// because the earlier intent was already taken.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		play(100);
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		tap(share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share wraps an ACTION_SEND text intent in a chooser, so the real intent is read from
		// EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
	}

	/** Every menu item under root, in tree order. */
	static List<CCMenuItem> items(CCNode root) {
		List<CCMenuItem> out = new ArrayList<CCMenuItem>();
		for (CCNode child : root.getChildren()) {
			// A menu item is added without searching its own children, and any other node is
			// searched recursively.
			if (child instanceof CCMenuItem)
				out.add((CCMenuItem) child);
			else
				out.addAll(items(child));
		}
		return out;
	}
}
