/*
 * Checks that starting the activity opens the menu scene with its start items and stores a
 * 36-character random UUID as uniqueID. It also checks that each tap on the sound toggle flips
 * SoundManager.isHaveSound.
 */
package com.daldavan.fighterwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.daldavan.fighterwar.gamescene.GameMenuScene;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.manager.SoundManager;
import com.daldavan.fighterwar.other.StartItems;

import org.cocos2d.menus.CCMenuItemToggle;
import org.junit.Test;

public class GameStartTest extends GameTestBase {

	@Test
	public void startOpensTheMenuAndTheSoundItemFlipsSound() {
		assertTrue(scene() instanceof GameMenuScene);
		assertNotNull(find(StartItems.class));
		String id = (String) LocalDateManager.shareLocalDateManger().readFromPre("uniqueID", "");
		assertEquals(36, id.length());

		// The base class sets isHaveSound to true before each test, so the first tap turns it off.
		tap(find(CCMenuItemToggle.class));
		assertFalse(SoundManager.isHaveSound);
		tap(find(CCMenuItemToggle.class));
		assertTrue(SoundManager.isHaveSound);
	}
}
