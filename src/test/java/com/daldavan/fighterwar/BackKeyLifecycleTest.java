/*
 * Drives the Back key and the activity lifecycle through a running game. Back on a started stage
 * opens the pause menu and keeps the activity, and Back on the menu finishes it. Pausing and
 * resuming the activity pauses and resumes the director and the sound, along with isPause.
 */
package com.daldavan.fighterwar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.KeyEvent;

import com.daldavan.fighterwar.gamelayer.GameMainLayer;
import com.daldavan.fighterwar.gamelayer.PauseMenuLayer;
import com.daldavan.fighterwar.manager.SoundManager;
import com.daldavan.fighterwar.other.StartItems;

import java.lang.reflect.Field;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

/** The Back key, and the activity's pause and resume. */
public class BackKeyLifecycleTest extends GameTestBase {

	/** New game from the menu, played until the intro hands over and the stage has started. */
	private void startStage() {
		// Item 0 of the start menu begins a new game. The stage gets up to 20000 ms of play to
		// report that it can start, then 500 ms more run.
		tap(item(find(StartItems.class), 0));
		playUntil("stage started", 20000,
				() -> find(GameMainLayer.class) != null && find(GameMainLayer.class).getCanStart());
		play(500);
	}

	@Test
	public void backPausesAStartedStage() {
		startStage();
		assertFalse(find(PauseMenuLayer.class).getVisible());
		// Both press and release are sent, since Activity calls onBackPressed when the tracked
		// Back key is released.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(find(PauseMenuLayer.class).getVisible());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backOnTheMenuLeavesTheActivity() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseAndResumeFollowTheActivity() throws Exception {
		startStage();
		// An effect id other than -1 must be current before the pause, so that its replay can be
		// looked for after resume.
		int fire = SoundManager.sharedSoundEngine().currentEffectId;
		assertTrue(fire != -1);
		Field pool = SoundEngine.class.getDeclaredField("pool");
		pool.setAccessible(true);
		ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(SoundEngine.sharedEngine()));
		controller.pause();
		assertTrue(activity.isPause);
		assertTrue(CCDirector.sharedDirector().isPaused());
		// Clearing the played list means the check below sees only sounds played after resume.
		sounds.clearPlayed();
		controller.resume();
		assertFalse(activity.isPause);
		assertFalse(CCDirector.sharedDirector().isPaused());
		// the looping fire sound that the pause stopped starts again
		assertTrue(sounds.wasResourcePlayed(fire));
	}
}
