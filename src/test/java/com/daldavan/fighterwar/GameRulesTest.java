/*
 * Checks how a level's triggers are handed out by distance and how enemy path files load,
 * including a level file and a path file that do not exist.
 */
package com.daldavan.fighterwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daldavan.fighterwar.manager.MapManager;
import com.daldavan.fighterwar.manager.PathManager;

import org.junit.Test;

/** The rules stage play rests on: when a level's triggers fire, and how the enemy paths load. */
public class GameRulesTest extends GameTestBase {

	/**
	 * end() runs first so the shared manager holds nothing from an earlier level when initLevel
	 * runs.
	 */
	private MapManager freshMap(String level) {
		MapManager.shareMapManager().end();
		MapManager map = MapManager.shareMapManager();
		map.initLevel(level);
		return map;
	}

	@Test
	public void triggersFireWithinTwentyOfTheirDistanceAndPassedOnesAreDropped() {
		MapManager map = freshMap("mappeizhi_1.plhs");
		// waves (Q) at 600, 1300, 2500 ...; planes (V) twice at 800
		assertNull(map.checkTaskMoveDis(500));
		// 500 gave nothing, being 100 short of 600, while 590 is within 20 of it. At 1330 the wave
		// at 1300 is 30 past and gives nothing.
		assertEquals(600, map.checkTaskMoveDis(590).getTriggerDins(), 0);
		assertNull(map.checkTaskMoveDis(1330));
		assertEquals(2500, map.checkTaskMoveDis(2500).getTriggerDins(), 0);
		assertEquals(800, map.checkPlantMoveDis(800).getTriggerDins(), 0);
		// Two planes share 800, so two calls at the same distance each return one.
		assertEquals(800, map.checkPlantMoveDis(800).getTriggerDins(), 0);
		assertTrue(map.planeTags.contains(12));

		map = freshMap("no_such_level.plhs");
		assertNull(map.checkTaskMoveDis(600));
		assertTrue(map.planeTags.isEmpty());
	}

	@Test
	public void pathsLoadOnePerLineAndAMissingFileFails() {
		PathManager.gameend();
		PathManager paths = PathManager.sharePathManager();
		assertTrue(paths.getSavedPoints(PathManager.getPath(1)));
		assertTrue(paths.pointPools.size() >= 15);
		assertFalse(paths.getSavedPoints("path/none.txt"));
	}
}
