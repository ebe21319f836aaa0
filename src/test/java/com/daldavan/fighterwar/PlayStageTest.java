/*
 * Plays stages through the app's real scenes and checks progress in Game.currentGAMESTAGEINT,
 * aliased as G. As the tests use it, slot 0 is the stage, 1 the distance, 2 lives, 3 to 6 the
 * loadout, 7 bombs and 8 the score. A test either starts a new game, or writes a run into
 * preferences with saveRun and resumes it with loadRun. destroyBoss, crashIntoBoss and chase then
 * steer play with bomb taps and touch drags. Each of these loops fails by assertion once its limit
 * of simulated time passes.
 */
package com.daldavan.fighterwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.daldavan.fighterwar.gamelayer.GameFinishLayer;
import com.daldavan.fighterwar.gamelayer.GameMainLayer;
import com.daldavan.fighterwar.gamelayer.GameStartAnimeLayer;
import com.daldavan.fighterwar.gamelayer.GameWinLayer;
import com.daldavan.fighterwar.gamelayer.MainMenuLayer;
import com.daldavan.fighterwar.gamescene.GameMainScene;
import com.daldavan.fighterwar.gamescene.GameMenuScene;
import com.daldavan.fighterwar.gamescene.GameScoreScene;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.helper.GameMainHelper;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.other.DeadItems;
import com.daldavan.fighterwar.other.FinishBitmapFont;
import com.daldavan.fighterwar.other.LoadingLayer;
import com.daldavan.fighterwar.other.ScoreLayer;
import com.daldavan.fighterwar.other.StartItems;
import com.daldavan.fighterwar.plant.Enemy;
import com.daldavan.fighterwar.plant.MainPlayer;
import com.daldavan.fighterwar.plant.Supply;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

/** Playing a stage up to the next one, the end after stage 8, and game over. */
public class PlayStageTest extends GameTestBase {
	/**
	 * G refers to the array itself, not a copy, so each read sees the values the game writes into
	 * it.
	 */
	private static final int[] G = Game.currentGAMESTAGEINT;

	@Test
	public void newGameIntroThenDragFireHitsBombLifeAndSupply() {
		tap(item(find(StartItems.class), 0));
		playUntil("loading text", 500, () -> find(LoadingLayer.class) != null);
		playUntil("stage 1", 500, () -> scene() instanceof GameMainScene);
		GameMainLayer layer = ((GameMainScene) scene()).mainlayer;
		GameMainHelper helper = layer.helper;
		MainPlayer player = MainPlayer.sharedMainPlayer();
		assertNotNull(find(GameStartAnimeLayer.class));
		for (CCNode board : find(GameStartAnimeLayer.class).getChildren())
			for (CCNode light : board.getChildren())
				assertSame("each board holds its own lights", board, light.getParent());
		playUntil("intro over", 6000, layer::getCanStart);
		assertNull(find(GameStartAnimeLayer.class));
		// No enemy exists right after the intro. The first ones come only once the distance
		// reaches the first trigger, which is checked below as G[1] >= 580.
		assertTrue(helper.enemyList.isEmpty());

		CGPoint start = player.getPosition();
		// drag moves the player's goal by (100, 80). A second later the player must be within half
		// a unit of that goal.
		drag(100, 80);
		play(1000);
		assertEquals(start.x + 100, player.getPosition().x, 0.5f);
		assertEquals(start.y + 80, player.getPosition().y, 0.5f);
		assertFalse("weapons fire", helper.playerbulletlist.isEmpty());
		playUntil("enemies of the first trigger", 3000, () -> !helper.enemyList.isEmpty());
		assertTrue(G[1] >= 580);
		playUntil("a hit scores", 10000, () -> G[8] > 0);
		// The score label under the node tagged 1 must show the same number as slot 8.
		assertTrue(shows(scene().getChildByTag(1), String.valueOf(G[8])));

		// One tap on the bomb item must leave slot 7 at 2 and put a bomb of tag 6 into boomlist.
		tap(((MainMenuLayer) scene().getChildByTag(1)).getBoomsp());
		assertEquals(2, G[7]);
		assertTrue(helper.boomlist.stream().anyMatch(b -> b.getBoomTag() == 6));

		// Play goes on, for at most 40 s, until a hit drops the lives slot to 5.
		playUntil("a hit costs a life", 40000, () -> G[2] == 5);
		// the lost plane drops two supplies; flying onto one changes the loadout (slots 3-6)
		Supply supply = (Supply) helper.enemyList.stream().filter(e -> e instanceof Supply).findFirst().get();
		// Slots 3 to 6 are copied before the chase so the comparison afterwards can see that the
		// loadout changed.
		int[] loadout = Arrays.copyOfRange(G, 3, 7);
		chase(player, supply, "supply taken", () -> !supply.getVisible());
		assertFalse(Arrays.equals(loadout, Arrays.copyOfRange(G, 3, 7)));
	}

	@Test
	public void bossPast8600FallsThenBonusTallyAndNextStage() {
		// a run saved near the end of stage 1 with a strong loadout: sharp gun 4, homing missile 3, 5 bombs
		saveRun(1, 8500, 6, 4, 1, 3, 4, 5, 1000);
		GameMainHelper helper = loadRun();
		assertTrue(helper.bossList.isEmpty());
		playUntil("boss past 8600", 3000, () -> !helper.bossList.isEmpty());
		assertTrue(helper.getMovedis() > 8600);
		destroyBoss(helper);
		// The score must be exactly 1050 above the saved 1000 once the boss falls.
		assertEquals(1000 + 1050, G[8]);

		playUntil("win layer", 3000, () -> find(GameWinLayer.class) != null);
		// The bonus is computed before the tally runs. For example, 6 lives, 3 bombs and 2 in slot
		// 11 give 6*1000 + 3*500 + 2*100 = 7700.
		int bonus = G[2] * 1000 + G[7] * 500 + G[11] * 100, score = G[8];
		// The tally is over when slot 0 moves to 2, so the score must then be the old score plus
		// the bonus.
		playUntil("bonus tallied", 15000, () -> G[0] == 2);
		assertEquals(score + bonus, G[8]);
		playUntil("stage 2 loading", 10000, () -> find(LoadingLayer.class) != null);
		playUntil("stage 2", 500, () -> scene() instanceof GameMainScene);
		assertNotNull(find(GameStartAnimeLayer.class));
	}

	@Test
	public void afterStage8FinishLayerAndTextThenMenu() {
		// This uses the same loadout as the boss test, but on stage 8. Beating this boss moves
		// slot 0 to 9 and opens GameFinishLayer instead of another stage.
		saveRun(8, 8500, 6, 4, 1, 3, 4, 5, 1000);
		destroyBoss(loadRun());
		playUntil("finish layer", 30000, () -> find(GameFinishLayer.class) != null);
		assertEquals(9, G[0]);
		// The final score must be stored under the first high-score key.
		assertEquals(G[8], prefs().readFromPre(Game.GameHighScoreRang[0], 0));
		playUntil("finish text", 5000, () -> find(FinishBitmapFont.class) != null);
		assertTrue(shows(find(FinishBitmapFont.class), "All stage completed!"));
		playUntil("menu", 25000, () -> scene() instanceof GameMenuScene);
	}

	@Test
	public void lastLifeLostOpensDeadLayerWhoseItemsLeadOn() {
		// stage 2 near its boss with no life to spare; stage 1 scored 3000, stage 2 so far 500
		saveRun(2, 8500, 0, 0, 0, -1, 3, 3, 3500);
		// The per-stage scores are written under LEVELSPEIZHI keys. The asserts read them back
		// under currentLevelScoreName keys.
		prefs().writeToPre(Game.LEVELSPEIZHI[0], 3000);
		prefs().writeToPre(Game.LEVELSPEIZHI[1], 500);
		crashIntoBoss();
		// The game-over tree must show the total, 3500, somewhere.
		assertTrue(shows(scene(), "3500"));
		assertEquals(3500, prefs().readFromPre(Game.GameHighScoreRang[0], 0));
		assertEquals(3000, prefs().readFromPre(Game.currentLevelScoreName[0], 0));
		assertEquals(500, prefs().readFromPre(Game.currentLevelScoreName[1], 0));

		// Each crashIntoBoss resumes the same save, so the dead-screen items 1 (menu), 2 (score)
		// and 0 (again) are all tried from the same state.
		tap(item(find(DeadItems.class), 1));
		playUntil("Menu", 500, () -> scene() instanceof GameMenuScene);
		crashIntoBoss();
		tap(item(find(DeadItems.class), 2));
		playUntil("Score", 500, () -> scene() instanceof GameScoreScene);
		tap(item(find(ScoreLayer.class), 0));
		playUntil("Back", 500, () -> scene() instanceof GameMenuScene);
		crashIntoBoss();
		tap(item(find(DeadItems.class), 0));
		playUntil("Again", 1000, () -> scene() instanceof GameMainScene);
		// Again restarts at stage 1 with 6 lives and score 0, not at the saved stage 2.
		assertEquals(1, G[0]);
		assertEquals(6, G[2]);
		assertEquals(0, G[8]);
	}

	private static LocalDateManager prefs() {
		return LocalDateManager.shareLocalDateManger();
	}

	/** Writes a saved run under the keys Save uses (slots of Game.GAMESTAGESAVE, one bomb tag per bomb). */
	private static void saveRun(int... slots) {
		prefs().writeToPre("first", false);
		for (int i = 0; i < slots.length; i++)
			prefs().writeToPre(Game.GAMESTAGESAVE[i], slots[i]);
		for (int i = 0; i < slots[Game.BOOMCOUT]; i++)
			prefs().writeToPre(Game.boomString[i], 6);
	}

	/** Load on the main menu; returns the helper of the resumed stage. */
	private GameMainHelper loadRun() {
		tap(item(find(StartItems.class), 1));
		playUntil("saved stage", 500, () -> scene() instanceof GameMainScene);
		return ((GameMainScene) scene()).mainlayer.helper;
	}

	/** Fires a bomb every two seconds while the boss is up, until it is destroyed. */
	private void destroyBoss(GameMainHelper helper) {
		// Time advances 500 ms per pass, and t % 2000 == 1500 is true at 1500, 3500, 5500 and so
		// on. A bomb is tapped only on those passes and only while a boss is listed, within 60 s
		// of simulated play.
		for (int t = 0; !helper.isBossDestory(); t += 500) {
			assertTrue("boss destroyed", t < 60000);
			play(500);
			if (t % 2000 == 1500 && !helper.bossList.isEmpty())
				tap(((MainMenuLayer) scene().getChildByTag(1)).getBoomsp());
		}
	}

	/** Resumes the saved run and flies the player into the boss until the game-over screen shows. */
	private void crashIntoBoss() {
		GameMainHelper helper = loadRun();
		MainPlayer player = MainPlayer.sharedMainPlayer();
		// The saved distance of 8500 is just short of where the boss appears, so 3 s is allowed.
		playUntil("boss", 3000, () -> !helper.bossList.isEmpty());
		chase(player, helper.bossList.get(0), "game over", () -> find(DeadItems.class) != null);
	}

	/** Drags the player toward the target every 0.1 s until done. */
	private void chase(MainPlayer player, Enemy target, String what, BooleanSupplier done) {
		for (int t = 0; !done.getAsBoolean(); t += 100) {
			assertTrue(what, t < 15000);
			// The offset is measured from the player's current goal, not its position. Each step
			// therefore aims at the target even if the previous goal was not reached.
			CGPoint to = target.getPositionWorld(), des = player.getDes();
			drag(to.x - des.x, to.y - des.y);
			play(100);
		}
	}

	/** A finger put down mid-screen and moved by (dx, dy): the player's goal moves by as much. */
	private void drag(float dx, float dy) {
		// Only the offset (dx, dy) between the two MOVE events matters to the test. The point
		// (240, 400) is just a place to start.
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		touch(MotionEvent.ACTION_MOVE, 240, 400);
		touch(MotionEvent.ACTION_MOVE, 240 + dx, 400 + dy);
		touch(MotionEvent.ACTION_UP, 240 + dx, 400 + dy);
	}

	/**
	 * A depth-first search that returns true if root or any node below it is a CCBitmapFontAtlas
	 * whose text equals text exactly, so "765" does not match "0765".
	 */
	private static boolean shows(CCNode root, String text) {
		if (root instanceof CCBitmapFontAtlas && text.equals(((CCBitmapFontAtlas) root).getString()))
			return true;
		for (CCNode child : root.getChildren())
			if (shows(child, text))
				return true;
		return false;
	}
}
