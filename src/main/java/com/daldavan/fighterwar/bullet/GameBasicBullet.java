/*
 * Base sprite for the bullets here. It is built hidden, initData sets its rotation and per-frame
 * velocity and marks it showing, and updata moves it each tick. After each move, changeData
 * refreshes its world position and band tag. Screen and world positions differ by
 * GameMainHelper.xdiff/ydiff: bulletShow subtracts the offset and changeData adds it back. On
 * contact the bullet hides itself, asks the GameMainHelper singleton to remove it, and starts a
 * blast at its last world position.
 */
package com.daldavan.fighterwar.bullet;

import com.daldavan.fighterwar.boom.BoomUtil;
import com.daldavan.fighterwar.gameutil.HelperUtil;
import com.daldavan.fighterwar.helper.GameMainHelper;
import com.daldavan.fighterwar.helper.PlantAndBulletHelper;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class GameBasicBullet extends CCSprite{
	public float xspeed;
	public float yspeed;
	public boolean isAddInSheet;
	public float xhalf;
	public float yhalf;	
	protected int destory;
	protected int bulletHTag;
	public int bulletTag;
	
	/**
	 * One object updated in place by changeData. The getter returns this same instance, so callers
	 * always see the current value.
	 */
	protected CGPoint positionWorld;
	
	public boolean isShowing=false;
	
	public GameBasicBullet(String frameName){
		super(frameName, true);
		initCommondData();
		initVisibleStatus();
	}
	
	public void initVisibleStatus() {
		setVisible(false);
	}

	private void initCommondData() {
		xhalf = this.getContentSize().width / 2;
		yhalf = this.getContentSize().height / 2;
		xspeed = 0;
		yspeed = 0;
		destory = 1;
		positionWorld = CGPoint.zero();
	}

	/**
	 * The sine of the angle gives the x part and the cosine gives the y part of v, so the movement
	 * follows the rotation just set on the sprite.
	 */
	public void initData(float angle,float v) {
		isShowing = true;
		this.setRotation(angle);
		xspeed = (float)Math.sin(PlantAndBulletHelper.getDutoAngle(angle)) * v;
		yspeed = (float)Math.cos(PlantAndBulletHelper.getDutoAngle(angle)) * v;
	}	
	
	public void initData(CGPoint inflextion){}	
	
	public void initData(float angle,CGPoint xdyd) {
		isShowing = true;
		this.setRotation(angle);
		xspeed = xdyd.x;
		yspeed = xdyd.y;
	}

	public void updata(float dt) {
		// Speeds are per 1/60 s frame, so dt*60 scales them to the real tick. At dt=1/30, one call
		// moves the bullet 2*xspeed.
		setPosition(getPositionRef().x + dt * 60 * xspeed, getPositionRef().y + dt * 60 * yspeed);
		changeData();
	}

	protected void changeData(){
		// The band tag is taken from the world y, not the screen y.
		bulletHTag = HelperUtil.getBulletHTag(getPositionRef().y + GameMainHelper.ydiff);
		positionWorld.set(getPositionRef().x + GameMainHelper.xdiff, getPositionRef().y + GameMainHelper.ydiff);
	}

	public void ccsMoveDone(){
		isShowing = false;
	}
	
	public boolean isShowing(){
		return isShowing;
	}
	
	public int getBulletTag() {
		return bulletTag;
	}

	public void setBulletTag(int bulletTag) {
		this.bulletTag = bulletTag;
	}

	public int getBulletHTag() {
		return bulletHTag;
	}

	public CGPoint getPositionWorld() {
		return positionWorld;
	}

	public int getDestory() {
		return destory;
	}	

	public void setDestory(int destory) {
		this.destory = destory;
	}

	/**
	 * The blast uses positionWorld as set by the last changeData, so the bullet must have been
	 * updated at least once to have a meaningful position.
	 */
	public void contactPlayer(){
		this.setVisible(false);
		GameMainHelper gameHelper = GameMainHelper.shareGameHelper();
		gameHelper.removeEneymyBullet(this);
		gameHelper.initBoom(BoomUtil.BOOMBullet, positionWorld, 1);
	}
	
	public void contactEnemy(){
		this.setVisible(false);
		GameMainHelper gameHelper = GameMainHelper.shareGameHelper();
		gameHelper.removePlayerBullet(this);
		gameHelper.initBoom(BoomUtil.BOOMBullet, positionWorld, 1);
	}

	public void bulletShow(CGPoint point){
		// Converts a world point to screen coordinates, the reverse of the offset added in
		// changeData.
		setPosition(point.x - GameMainHelper.xdiff, point.y - GameMainHelper.ydiff);
		setVisible(true);
	}
	
	public void bulletHide() {
		setVisible(false);
	}	
}
