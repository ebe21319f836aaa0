/*
 * Base for weapons attached to an Enemy: equipweapon stores the carrier and zeroes the offset,
 * equipweaponoffset scales a fractional offset by the carrier's full width and length, and
 * subclasses fire in updata relative to that position.
 */
package com.daldavan.fighterwar.weapon;

import com.daldavan.fighterwar.plant.Enemy;

import org.cocos2d.types.CGPoint;

public abstract class GameBasicWeapon implements GameWeapon, Cloneable {

    protected CGPoint offSet;
    public Enemy plane;
    public int weaponTag;
    public float interval;

    protected boolean isActiving;

    protected final float bulletTestSpeed = 4.0f;
    public int bulletLevel;

    public GameBasicWeapon(int weaponTag) {
        this.weaponTag = weaponTag;
        isActiving = true;
    }

    public float getInterval() {
        return interval;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    public void equipweaponoffset(Enemy plane, CGPoint offset) {
        this.equipweapon(plane);
        // The offset is given in plane sizes: x 0.5 on a plane of half-width 20 gives 0.5 * 20 * 2
        // = 20.
        this.offSet = CGPoint.ccp(offset.x * plane.getWidthHalf() * 2, offset.y * plane.getLengthHalf() * 2);
    }

    public void equipweapon(Enemy plane) {
        this.plane = plane;
        offSet = CGPoint.zero();
    }

    public abstract void upgrade();

    public void unequipWeapon() {
        this.plane = null;
    }

    public boolean isActiving() {
        return isActiving;
    }

    public void setActiving(boolean isActiving) {
        this.isActiving = isActiving;
    }

    public int getWeaponTag() {
        return weaponTag;
    }

    public void setWeaponTag(int WeaponTag) {
        this.weaponTag = WeaponTag;
    }

    public int getBulletLevel() {
        return bulletLevel;
    }

    /**
     * Returns a shallow copy via Object.clone, so references such as plane and offSet are shared
     * with the original; a failed clone returns null.
     */
    public GameBasicWeapon ccsClone() {
        Object copy = null;

        try {
            copy = super.clone();
            copy = this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return (GameBasicWeapon) copy;
    }

}
