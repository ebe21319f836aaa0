/*
 * Fires homing missiles from the carrier plane every two seconds, with more launch points at each
 * level. equipweapon scales the level tables by the plane's content width, upgrade raises the
 * level up to 2 and afterwards increments a shared Game counter, and updata launches one missile
 * from each point of the current level. unequipWeapon resets the level to 0.
 */
package com.daldavan.fighterwar.weapon;

import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.BulletManager;
import com.daldavan.fighterwar.plant.Enemy;

import org.cocos2d.types.CGPoint;

public class PlayerHomingMissleWeapon extends GameBasicWeapon {

    public static final float velocityOfPlayerBullet = 4.0f;
    float currentTime;
    Enemy enemyPlane;
    /**
     * Launch offsets per level in units of plane width: level 0 has 2 points, level 1 has 4 and
     * level 2 has 6.
     */
    private CGPoint[][] homingMissle1 = new CGPoint[][] {
            // lv.1
            {
                    CGPoint.ccp(-0.25f, 0.25f), CGPoint.ccp(0.25f, 0.25f)
            },
            // lv.2
            {
                    CGPoint.ccp(-0.8f, 0f), CGPoint.ccp(-0.25f, 0.25f),
                    CGPoint.ccp(0.25f, 0.25f), CGPoint.ccp(0.8f, 0f)
            },
            // lv.3
            {
                    CGPoint.ccp(-1.35f, -0.25f), CGPoint.ccp(-0.8f, 0), CGPoint.ccp(-0.25f, 0.25f),
                    CGPoint.ccp(0.25f, 0.25f), CGPoint.ccp(0.8f, 0f), CGPoint.ccp(1.35f, -0.25f)
            }
    };

    /**
     * The rows are filled by equipweapon, which must run before updata.
     */
    private CGPoint[][] homingMissle = new CGPoint[homingMissle1.length][];
    private CGPoint defPosition = CGPoint.zero();

    public PlayerHomingMissleWeapon(int WeaponTag) {
        super(WeaponTag);
        this.bulletLevel = 0;
        this.interval = 2f;

    }

    @Override
    public void equipweapon(Enemy plane) {
        super.equipweapon(plane);
        float lengthOfPlane = plane.getContentSize().width;
        for (int i = 0; i < homingMissle1.length; i++) {
            homingMissle[i] = new CGPoint[homingMissle1[i].length];
            for (int j = 0; j < homingMissle1[i].length; j++) {
                // With width 40, the level 0 point (-0.25, 0.25) becomes (-10, 10).
                homingMissle[i][j] = CGPoint.ccp(lengthOfPlane * homingMissle1[i][j].x,
                        lengthOfPlane * homingMissle1[i][j].y);
            }
        }
    }

    @Override
    public void upgrade() {
        // The level stops at 2, the last table index; further pickups go to the shared counter
        // instead.
        if (this.bulletLevel < 2) {
            this.bulletLevel++;
        } else {
            Game.currentGAMESTAGEINT[Game.SupplyEat] += 1;
        }
    }

    @Override
    public boolean updata(float t) {
        currentTime += t;
        // The timer accumulates until it reaches the interval of 2; after firing it restarts from
        // 0, so leftover time is dropped.
        if (currentTime < this.interval) {
            return false;
        }
        currentTime = 0;
        int j = homingMissle[this.bulletLevel].length;
        for (int i = 0; i < j; i++) {
            CGPoint temp = homingMissle[this.bulletLevel][i];
            defPosition = CGPoint.ccp(plane.getPositionWorld().x + temp.x, plane.getPositionWorld().y + temp.y);
            BulletManager.shareBulletManager().creatBullet(
                BulletUtil.HOMINGMISSLE, // bullet tag
                0, // deflection angle
                defPosition,// start position
                velocityOfPlayerBullet,// bullet speed
                CGPoint.ccp(4.f, 0));// velocity vector

        }
        return true;
    }

    public void unequipWeapon() {
        super.unequipWeapon();
        enemyPlane = null;
        this.bulletLevel = 0;
    }
}
