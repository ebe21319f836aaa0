/*
 * Checks enemy weapon rules inside a live stage, since the factories and the bullet sheet are used
 * through the stage's helper. startStage runs before each test: it opens stage 1, adds the
 * middle-plane sprite frames to the cache, then builds plane 20 from PlantFactory.
 */
package com.daldavan.fighterwar.plant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldavan.fighterwar.GameTestBase;
import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.bullet.HomingMissle;
import com.daldavan.fighterwar.gamescene.GameMainScene;
import com.daldavan.fighterwar.helper.GameMainHelper;
import com.daldavan.fighterwar.other.StartItems;
import com.daldavan.fighterwar.pool.PlantFactory;
import com.daldavan.fighterwar.weapon.GameBasicWeapon;
import com.daldavan.fighterwar.weapon.WeaponFactory;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.junit.Before;
import org.junit.Test;

/** Rules that enemy fire and the homing missile rest on, inside a running stage. */
public class EnemyFireRulesTest extends GameTestBase {
	private EnemyBasicPlane plane;

	@Before
	public void startStage() {
		tap(item(find(StartItems.class), 0));
		playUntil("stage 1", 1000, () -> scene() instanceof GameMainScene);
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("middleplane_10.plist");
		plane = new PlantFactory().creatObject(20); // weapons 7 and 10, loop mode 2
	}

	@Test
	public void loopTwoPlaneSwapsItsWeaponsEverySixtyTicks() {
		// 60 ticks of 1/60 s make one second. At tick 60 only weapon 1 is active, and by tick 120
		// weapon 0 is active again.
		for (int tick = 1; tick <= 120; tick++) {
			plane.checkWeapon(1 / 60f);
			if (tick == 60)
				assertTrue(!plane.weapon[0].isActiving() && plane.weapon[1].isActiving());
		}
		assertTrue(plane.weapon[0].isActiving());
		assertFalse(plane.weapon[1].isActiving());
	}

	@Test
	public void planeAFanStaysInItsArc() {
		GameBasicWeapon gun = WeaponFactory.getWeapon(WeaponFactory.PLANE_A);
		gun.equipweapon(plane);
		// The gun is given 2.1 s and then another 0.1 s to fire before its bullets are counted.
		gun.updata(2.1f);
		gun.updata(0.1f);
		int shots = 0;
		for (CCNode node : GameMainHelper.shareGameHelper().playerBulletSheet.getChildren()) {
			GameBasicBullet bullet = node instanceof GameBasicBullet ? (GameBasicBullet) node : null;
			// Only showing bullets of tag 101 on the player sheet are counted, so hidden bullets
			// left on the sheet are skipped.
			if (bullet != null && bullet.getBulletTag() == 101 && bullet.isShowing()) {
				shots++;
				// Each heading must lie between 208 and 332, a 124-degree arc centred on 270.
				assertTrue("angle " + bullet.getRotation(), bullet.getRotation() >= 208 && bullet.getRotation() <= 332);
			}
		}
		assertEquals(14, shots);
	}

	@Test
	public void homingMissileTurnsTheShortWayPast180() {
		HomingMissle missile = new HomingMissle("homingmissle.png", 14);
		missile.setPosition(240, 400);
		missile.setRotation(192); // the same heading as -168
		missile.ccscanTrack();
		// a target at -170 (190): 2 degrees away, not 358
		double a = Math.toRadians(-170);
		// The target is 100 units away with x from sin and y from cos, so angle 0 points along +y.
		missile.attackEnemy(240 + 100 * (float) Math.sin(a), 400 + 100 * (float) Math.cos(a));
		missile.updata(1 / 60f);
		// One frame later the rotation must be near 190. A turn the long way round, through 358
		// degrees, would leave it far off.
		assertEquals(190, missile.getRotation(), 0.5f);
	}
}
