/*
 * Drives the pause panel of a running stage through Robolectric and checks its effects: whether
 * the stage distance stops and then resumes, what Save and the exit dialog store, and which sounds
 * the SoundPool shadow records. Each test calls the helpers in order: newGame from the start menu,
 * then pause on the running stage, then load, which taps Load only after wiping the in-memory run.
 * The helpers share Game's static arrays and the preferences store, so a test reads a value before
 * load clears it.
 */
package com.daldavan.fighterwar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.daldavan.fighterwar.gamelayer.GameMainLayer;
import com.daldavan.fighterwar.gamelayer.MainMenuLayer;
import com.daldavan.fighterwar.gamelayer.PauseMenuLayer;
import com.daldavan.fighterwar.gamescene.GameMenuScene;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.manager.SoundManager;
import com.daldavan.fighterwar.other.GameSureSave;
import com.daldavan.fighterwar.other.StartItems;

import java.util.Arrays;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

/** The pause panel (Resume, Save, Exit and GameSureSave) and the sound items. */
public class PauseTest extends GameTestBase {

	/** Start with nothing saved, then play past the stage intro. */
	private GameMainLayer newGame() {
		tap(item(find(StartItems.class), 0));
		play(4000);
		return find(GameMainLayer.class);
	}

	/** Taps the pause item; returns the panel's items: 0 resume, 1 save, 2 sound, 3 exit. */
	private PauseMenuLayer pause() {
		// The pause item is found by type, as a CCMenuItemSprite under MainMenuLayer.
		tap(find(find(MainMenuLayer.class), CCMenuItemSprite.class));
		return find(PauseMenuLayer.class);
	}

	/** Forgets the run in memory, so only the save can bring it back; then taps Load. */
	private void load() {
		// Slot 1 holds the value the tests compare as distance moved. Zeroing it and the bomb tags
		// means that equal values after Load can only come from the save.
		Game.currentGAMESTAGEINT[1] = 0;
		Arrays.fill(Game.currentboomTag, 0);
		tap(item(find(StartItems.class), 1));
	}

	/**
	 * SoundEngine keeps its SoundPool in a private field named pool. Reflection reaches that field
	 * so the Robolectric shadow can report which raw resources were played.
	 */
	private ShadowSoundPool pool() throws Exception {
		java.lang.reflect.Field f = SoundEngine.class.getDeclaredField("pool");
		f.setAccessible(true);
		return shadowOf((SoundPool) f.get(SoundEngine.sharedEngine()));
	}

	@Test
	public void pauseFreezesTheStageAndResumeGoesOn() {
		GameMainLayer game = newGame();
		PauseMenuLayer panel = pause();
		assertTrue(panel.getVisible());
		float moved = game.helper.getMovedis();
		play(1000);
		// A delta of 0 means the distance must not change at all during a second of paused play.
		assertEquals(moved, game.helper.getMovedis(), 0);
		tap(item(panel, 0));
		assertFalse(panel.getVisible());
		play(500);
		// Half a second after Resume, the distance must have grown again.
		assertTrue(game.helper.getMovedis() > moved);
	}

	@Test
	public void saveStoresTheRunAndLoadBringsItBack() {
		newGame();
		tap(item(pause(), 1));
		play(100);
		assertTrue(scene() instanceof GameMenuScene);
		// This is read before load() zeroes slot 1, so the equality after Load shows that the save
		// restored it.
		int moved = Game.currentGAMESTAGEINT[1];
		assertTrue(moved > 554);
		load();
		assertEquals(moved, Game.currentGAMESTAGEINT[1]);
		// A run that fired no bomb keeps Game.BOOMTAG, so the loaded tags must match it.
		assertArrayEquals(Game.BOOMTAG, Game.currentboomTag);
		play(300);
		assertTrue(find(GameMainLayer.class).getCanStart()); // back in play, past the intro
	}

	@Test
	public void exitAsksToSaveAndBothAnswersReturnToTheMenu() {
		newGame();
		tap(item(pause(), 3));
		// The 600 ms lets the GameSureSave dialog appear before its items are looked up.
		play(600);
		tap(item(find(GameSureSave.class), 1)); // Exit without saving
		play(100);
		assertTrue(scene() instanceof GameMenuScene);
		// readFromPre falls back to true here as well, so true means no save was recorded.
		assertEquals(true, LocalDateManager.shareLocalDateManger().readFromPre("first", true));

		newGame();
		tap(item(pause(), 3));
		play(600);
		tap(item(find(GameSureSave.class), 0)); // Save
		play(100);
		assertTrue(scene() instanceof GameMenuScene);
		int moved = Game.currentGAMESTAGEINT[1];
		load();
		assertEquals(moved, Game.currentGAMESTAGEINT[1]);
		assertArrayEquals(Game.BOOMTAG, Game.currentboomTag);
	}

	@Test
	public void soundItemsOnMenuAndPanelTurnEffectsOffAndOn() throws Exception {
		tap(item(find(StartItems.class), 4));
		assertFalse(SoundManager.isHaveSound);
		// This is cleared after the menu tap, so any play seen later comes only from the stage and
		// the panel.
		pool().clearPlayed();
		newGame();
		PauseMenuLayer panel = pause();
		assertFalse(pool().wasResourcePlayed(R.raw.button));
		assertFalse(pool().wasResourcePlayed(R.raw.pause));

		tap(item(panel, 2)); // sound on
		assertTrue(SoundManager.isHaveSound);
		tap(item(panel, 0));
		assertTrue(pool().wasResourcePlayed(R.raw.button));

		// The layer returned here is ignored and the test keeps tapping the first panel, so
		// pausing again must reuse the same PauseMenuLayer.
		pause();
		tap(item(panel, 2)); // sound off
		assertFalse(SoundManager.isHaveSound);
		// This is cleared once sound is off, so the Resume tap below is the only thing that could
		// play a button sound.
		pool().clearPlayed();
		tap(item(panel, 0));
		assertFalse(pool().wasResourcePlayed(R.raw.button));
	}
}
