/*
 * Fires missiles on a timer: once interval seconds (2 by default) have passed, updata asks
 * BulletManager for one MISSLE bullet per offset in the current level's row, all starting at the
 * plane's position. equipweapon scales the offsets in missleParam1 by two thirds of the plane's
 * width, so it must run before updata. Levels 0 to 2 fire 2, 4 and 6 missiles; later upgrades
 * count toward the stage's supply tally.
 */
package com.daldavan.fighterwar.weapon;

import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.BulletManager;
import com.daldavan.fighterwar.plant.Enemy;

import org.cocos2d.types.CGPoint;

public class PlayerMissleWeapon extends GameBasicWeapon {
    public static final float velocityOfPlayerBullet = 80 / 15.0f;
    public float currentTime;//计算时间 发射子弹

    /**
     * Each row is a level; the offsets are in plane-length units and mirrored left and right.
     */
    private CGPoint[][] missleParam1 = {
            {CGPoint.ccp(-0.6f, -0.05f), CGPoint.ccp(0.6f, 0.05f)},
            {CGPoint.ccp(-1.2f, -0.1f), CGPoint.ccp(-0.6f, -0.08f), CGPoint.ccp(0.6f, 0.08f), CGPoint.ccp(1.2f, 0.1f)},
            {CGPoint.ccp(-1.8f, -0.102f), CGPoint.ccp(-1.2f, -0.1f), CGPoint.ccp(-0.6f, -0.08f), CGPoint.ccp(0.6f, 0.08f), CGPoint.ccp(1.2f, 0.1f), CGPoint.ccp(1.8f, 0.102f)}
    };//导弹的位置 x= -0.6f y=-0.05f 这些是更原始的位置影响
    private CGPoint[][] missleParam = new CGPoint[missleParam1.length][];


    public PlayerMissleWeapon(int weaponTag) {
        super(weaponTag);
        this.interval = 2;
    }
    @Override
    public void equipweapon(Enemy plane) {
        super.equipweapon(plane);
        // Example: width 90 gives length 60, so (-0.6, -0.05) becomes (-36, -3).
        float lengthOfPlane = plane.getContentSizeRef().width * 2 / 3;
        for (int i = 0; i < missleParam1.length; i++) {
            missleParam[i] = new CGPoint[missleParam1[i].length];
            for (int j = 0; j < missleParam1[i].length; j++) {
                missleParam[i][j] = CGPoint.ccp(missleParam1[i][j].x * lengthOfPlane, missleParam1[i][j].y * lengthOfPlane);
            }
        }
    }
    @Override
    public boolean updata(float dt) {
        currentTime += dt;
        if (currentTime >= interval) {
            currentTime = 0;
            int j = missleParam[bulletLevel].length;
            for (int i = 0; i < j; i++) {
                CGPoint temp = missleParam[bulletLevel][i];
                BulletManager.shareBulletManager().creatBullet(BulletUtil.MISSLE, 0, plane.getPositionRef(), 4, CGPoint.ccp(temp.x, temp.y));
            }
            // True only on the frame that fires.
            return true;
        }
        return false;
    }
    @Override
    public void unequipWeapon() {
        super.unequipWeapon();
        bulletLevel = 0;
        currentTime = 0;
    }
    @Override
    public void upgrade() {
        if (bulletLevel < 2) {
            bulletLevel++;
        } else {
            Game.currentGAMESTAGEINT[Game.SupplyEat]++;
        }
    }
}
