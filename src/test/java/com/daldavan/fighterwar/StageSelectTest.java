/*
 * Opens the stage select scene directly, taps the third stage button at its world position and
 * checks that stage 3 loads. The game state is static and shared across tests, so it is reset to
 * the defaults first.
 */
package com.daldavan.fighterwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.daldavan.fighterwar.gamelayer.ChooseStageLayer;
import com.daldavan.fighterwar.gamescene.GameMainScene;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.other.LoadingLayer;

import java.util.List;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

/** The stage select screen. */
public class StageSelectTest extends GameTestBase {

	@Test
	public void tapOnStageThreeLoadsStageThree() {
		// a fresh run, whatever earlier tests left in the static game state
		System.arraycopy(Game.GAMESTAGEINT, 0, Game.currentGAMESTAGEINT, 0, Game.GAMESTAGEINT.length);
		CCDirector.sharedDirector().replaceScene(ChooseStageLayer.scene());
		play(100);
		List<CCMenuItem> stages = ScoreMenuTest.items(find(ChooseStageLayer.class));
		// There are eight stage buttons, and index 2 is stage three.
		assertEquals(8, stages.size());

		CCMenuItem three = stages.get(2);
		// Item positions are relative to their parent menu, so they are turned into world space
		// for the touch events.
		CGPoint p = three.getParent().convertToWorldSpace(three.getPosition());
		touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		touch(MotionEvent.ACTION_UP, p.x, p.y);
		play(50);
		assertNotNull(find(LoadingLayer.class));
		play(500);
		assertTrue(scene() instanceof GameMainScene);
		assertEquals(3, Game.currentGAMESTAGEINT[0]);
	}
}
