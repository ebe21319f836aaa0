package com.daldavan.fighterwar.weapon;

import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.manager.BulletManager;
import com.daldavan.fighterwar.plant.Enemy;

import org.cocos2d.types.CGPoint;

public class ParamWeapon extends GameBasicWeapon {
    // points: number of firing points; distance: spacing between adjacent points
    int points;
    float distance;
    CGPoint[] allVelocityVector;
    float velocityValue;
    Param param;
    Param[] eachPointParam;
    /**
     * Field initialiser runs before the constructor body sets weaponTag, so this reads weaponTag 0
     * and always gives tag 100.
     */
    private int bullettag = getBulletTag();

    public ParamWeapon(int weaponTag, Param param) {
        super(weaponTag);
        this.param = param;
        points = param.points;
        distance = param.distance;
        interval = param.interval;
        // Scales velocity to pixels: velocity 0.8 gives 800*0.8/120 = 5.33.
        this.velocityValue = 800 * param.velocity / 120;
        // One precomputed vector per whole degree, so fire angles must stay in 0..359.
        allVelocityVector = new CGPoint[360];
        for (int i = 0; i < 360; i++) {
            allVelocityVector[i] = CGPoint.ccp(
                this.velocityValue * WeaponFactory.allRadiusSinAndCos[i].x,
                this.velocityValue * WeaponFactory.allRadiusSinAndCos[i].y);
        }
    }

    /**
     * Needs plane set and offSet scaled by super before building per-point params.
     */
    public void equipweaponoffset(Enemy plane, CGPoint offset) {
        super.equipweaponoffset(plane, offset);
        param.plane = plane;
        // deltaT alternative of paramDelta,recordBullet record of shoot
        // interval
        for (int i = 0; i < points; i++) {
            eachPointParam[i] = new Param(param);
            // Staggers point i by i*deltaT, e.g. deltaT 0.2 with 3 points starts them at 0, 0.2,
            // 0.4.
            eachPointParam[i].deltaT = param.deltaT * i;
            // Centres points on the weapon: 3 points, distance 40 give x -40, 0, 40.
            eachPointParam[i].offset = CGPoint.ccp(distance * i - (points - 1) * distance / 2, 0);
        }
    }

    public void equipweapon(Enemy plane) {
        super.equipweapon(plane);
        param.plane = plane;
        // Each equip builds the per-point array, so clones of one prototype never share it and
        // a weapon can be equipped again after unequipWeapon drops it.
        eachPointParam = new Param[points];
        // deltaT alternative of paramDelta,recordBullet record of shoot
        // interval
        for (int i = 0; i < points; i++) {
            eachPointParam[i] = new Param(param);
            eachPointParam[i].deltaT = param.deltaT * i;
            eachPointParam[i].offset = CGPoint.ccp(distance * i - (points - 1) * distance / 2, 0);
        }
    }

    @Override
    public void upgrade() {
    }

    /**
     * Adds the angle to the target to every point's angles, kept in 0..359; each call
     * accumulates on top of the last.
     */
    public void attackSpecificPlane(Enemy target) {
        CGPoint defaultPoint = CGPoint.ccp(plane.getPositionWorld().x + offSet.x,
            plane.getPositionWorld().y + offSet.y);
        float angle = BulletUtil.getAngle(defaultPoint, target.getPositionWorld());
        for (int i = 0; i < points; i++) {
            Param param = eachPointParam[i];
            for (int k = 0; k < param.angle.length; k++) {
                param.angle[k] += angle;
                if (param.angle[k] >= 360) {
                    param.angle[k] -= 360;
                } else if (param.angle[k] < 0) {
                    param.angle[k] += 360;
                }
            }
        }
    }

    public boolean updata(float t) {
        boolean isfire = false;
        // 按点i
        for (int i = 0; i < points; i++) {
            Param parame = eachPointParam[i];
            // A point waits its start delay before it begins counting its interval.
            if (parame.recordDelta < parame.deltaT) {
                parame.recordDelta += t;
            } else {
                isfire = paramBullet(parame, t);
            }
        }
        return isfire;
    }

    public boolean paramBullet(Param param, float t) {
        // The first shot happens after one interval, and the tick that fires does not add t.
        if (param.recordInterval < interval) {
            param.recordInterval += t;
            return false;
        }
        param.recordInterval = 0;
        CGPoint attackPoint = CGPoint.ccp(plane.getPositionWorld().x + offSet.x + param.offset.x,
            plane.getPositionWorld().y + offSet.y);
        // one bullet per angle
        for (int i = 0; i < param.amount; i++) {
            // Wraps only once, so angle plus bulletShootAngle must stay below 720.
            int index = param.angle[i] + param.bulletShootAngle;

            if (index >= 360) {
                index -= 360;
            }
            BulletManager.shareBulletManager().creatBullet(bullettag, // bullet tag
                index,// deflection angle, the same one the velocity uses
                attackPoint,// start position
                4.0f,// bullet speed
                allVelocityVector[index]);// velocity vector
        }
        // Rotates the next volley by increament degrees, reset to 0 rather than wrapped at 360.
        param.bulletShootAngle += param.increament;// 设置下一次开始发射的角
        if (param.bulletShootAngle >= 360) {
            param.bulletShootAngle = 0;
        }
        return true;
    }

    private int getBulletTag() {
        // bullet
        switch (weaponTag) {
            case WeaponFactory.PARAMLINEDOWNWEAPON:
            case WeaponFactory.PARAMONECROSSLINE:
            case WeaponFactory.PLANE_D:
            case WeaponFactory.BOSS_E_B:
            case WeaponFactory.PLANE_C:
                bullettag = BulletUtil.ENEMYBULLETRECIRCLEBLUE;
                break;
            case WeaponFactory.PARAMTWOCROSSLINE:
            case WeaponFactory.PARAMLINEUPWEAPON:
            case WeaponFactory.BOSS_D_D:
            case WeaponFactory.BOSS_E_A:
            case WeaponFactory.PLANE_B:
            case WeaponFactory.PLANE_FIREH:
                bullettag = BulletUtil.ENEMYBULLETRECIRCLERED;
                break;
            case WeaponFactory.BOSS_A_A:
                bullettag = BulletUtil.ENEMYBULLETREBIG;
                break;
            case WeaponFactory.BOSS_B_A:
            case WeaponFactory.BOSS_C_A:
            case WeaponFactory.PLANE_A:
                bullettag = BulletUtil.ENEMYBULLETLINE;
                break;
            default:
                bullettag = BulletUtil.ENEMYBULLETCIRCLEYELLOW;
                break;
        }
        return bullettag;
    }

    public void unequipWeapon() {
        super.unequipWeapon();
        // After this, updata or equip-free firing would hit null; equip again before use, which
        // builds the array anew.
        eachPointParam = null;
        offSet = null;
    }
}
