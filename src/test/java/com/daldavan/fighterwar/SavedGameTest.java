/*
 * Checks the start menu's two ways into a stage, Start and Load, with and without a save in
 * preferences. writeSave fills every save key with Game's defaults and then sets stage 3 and score
 * 1500. A test can then tell a loaded run from a fresh one (stage 1, score 0) by slots 0 and 8 of
 * Game.currentGAMESTAGEINT and by the loading layer's title.
 */
package com.daldavan.fighterwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldavan.fighterwar.gamelayer.GameChooseContinueLayer;
import com.daldavan.fighterwar.gamescene.GameMainScene;
import com.daldavan.fighterwar.gamescene.GameMenuScene;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.other.LoadingLayer;
import com.daldavan.fighterwar.other.StartItems;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Start with and without a save, Continue/Restart/Back, and Load. */
public class SavedGameTest extends GameTestBase {

	private CCNode menuItem(int i) { // 0 start, 1 load
		return item(find(StartItems.class), i);
	}

	/** A run a player saved earlier: default values, but stage 3 with a score of 1500. */
	private void writeSave() {
		LocalDateManager pre = LocalDateManager.shareLocalDateManger();
		// All GAMESTAGESAVE keys are written first and the named keys after them, so "level" and
		// "score" win if they are among those keys.
		for (int i = 0; i < Game.GAMESTAGESAVE.length; i++) {
			pre.writeToPre(Game.GAMESTAGESAVE[i], Game.GAMESTAGEINT[i]);
		}
		for (int i = 0; i < Game.boomString.length; i++) {
			pre.writeToPre(Game.boomString[i], Game.BOOMTAG[i]);
		}
		pre.writeToPre("level", 3);
		pre.writeToPre("score", 1500);
		// Setting "first" to false is what makes Start offer Continue instead of starting straight
		// away.
		pre.writeToPre("first", false);
	}

	private String loadingTitle() {
		return find(find(LoadingLayer.class), CCBitmapFontAtlas.class).getString();
	}

	@Test
	public void newGameRestoresDefaultsAndOpensStageOne() {
		Game.currentGAMESTAGEINT[0] = 5; // left over from an earlier run
		Game.currentGAMESTAGEINT[8] = 777;
		tap(menuItem(0));
		// Start with no save resets the leftover 5 and 777 to 1 and 0 before the loading layer
		// opens.
		assertEquals(1, Game.currentGAMESTAGEINT[0]);
		assertEquals(0, Game.currentGAMESTAGEINT[8]);
		assertTrue(loadingTitle().startsWith("Stage 1:"));
		play(300);
		assertTrue(scene() instanceof GameMainScene);
	}

	@Test
	public void startWithASaveSlidesToContinueAndBack() {
		writeSave();
		// The layer is found before Start is tapped, so it already sits in the menu scene off
		// screen. Its x goes from 480 to 0 while StartItems goes from 0 to -480, one screen width.
		GameChooseContinueLayer choose = find(GameChooseContinueLayer.class);
		tap(menuItem(0));
		play(500);
		// After 500 ms the slide is over, and 0.1 allows for float rounding.
		assertEquals(0, choose.getPosition().x, 0.1f);
		assertEquals(-480, find(StartItems.class).getPosition().x, 0.1f);
		tap(item(choose, 2)); // Back
		play(500);
		assertEquals(480, choose.getPosition().x, 0.1f);
		assertEquals(0, find(StartItems.class).getPosition().x, 0.1f);

		tap(menuItem(0));
		play(500);
		tap(item(choose, 0)); // Continue
		assertEquals(3, Game.currentGAMESTAGEINT[0]);
		assertEquals(1500, Game.currentGAMESTAGEINT[8]);
		assertTrue(loadingTitle().startsWith("Stage 3:"));
		play(300);
		assertTrue(scene() instanceof GameMainScene);
	}

	@Test
	public void restartIgnoresTheSave() {
		writeSave();
		tap(menuItem(0));
		play(500);
		tap(item(find(GameChooseContinueLayer.class), 1)); // Restart
		assertEquals(1, Game.currentGAMESTAGEINT[0]);
		assertEquals(0, Game.currentGAMESTAGEINT[8]);
		assertTrue(loadingTitle().startsWith("Stage 1:"));
		// Restart leaves the stored save in place, so "level" still reads 3.
		assertEquals(3, LocalDateManager.shareLocalDateManger().readFromPre("level", 0));
	}

	@Test
	public void loadToastsWithoutASaveAndLoadsOne() {
		tap(menuItem(1));
		// Without a save, Load only shows a toast and the menu scene stays.
		assertEquals("NO SAVED NOTES", ShadowToast.getTextOfLatestToast());
		assertTrue(scene() instanceof GameMenuScene);

		writeSave();
		// Slot 0 is set to 1 so that reading 3 afterwards shows Load copied it from the save.
		Game.currentGAMESTAGEINT[0] = 1;
		tap(menuItem(1));
		assertEquals(3, Game.currentGAMESTAGEINT[0]);
		assertEquals(1500, Game.currentGAMESTAGEINT[8]);
		assertTrue(loadingTitle().startsWith("Stage 3:"));
	}
}
