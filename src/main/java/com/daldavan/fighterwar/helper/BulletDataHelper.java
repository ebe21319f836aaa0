/*
 * Mutable holder for one bullet's firing data, set and read through plain getters and setters with
 * no checks.
 */
package com.daldavan.fighterwar.helper;

import org.cocos2d.types.CGPoint;

public class BulletDataHelper {
	/**
	 * Stays null until setBulletspeedVector is called; tag and rotation start at -1, speed at 0
	 * and the fire position at the origin.
	 */
	private CGPoint bulletSpeedVector;
	private CGPoint firePosition = CGPoint.zero();
	private int bulletTag = -1;
	private float rotation = -1;
	private float bulletspeed = 0;
	public float getBulletspeed() {
		return bulletspeed;
	}
	public CGPoint getBulletspeedVector() {
		return bulletSpeedVector;
	}
	public void setBulletspeedVector(CGPoint bulletSpeed) {
		this.bulletSpeedVector = bulletSpeed;
	}
	
	
	public void setBulletspeed(float bulletspeed) {
		this.bulletspeed = bulletspeed;
	}
	public CGPoint getFirePosition() {
		return firePosition;
	}
	/**
	 * Keeps the given point object itself, not a copy.
	 */
	public void setFirePosition(CGPoint startPosition) {
		this.firePosition = startPosition;
	}
	public int getBulletTag() {
		return bulletTag;
	}
	public void setBulletTag(int bulletTag) {
		this.bulletTag = bulletTag;
	}
	public float getRotation() {
		return rotation;
	}
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}
	
}
