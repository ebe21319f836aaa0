/*
 * Abstract base for enemy sprites. It keeps a world position and a contact rectangle derived from
 * it, a red hit-flash state, hit points, and a darkened shadow copy of the same frame. Subclasses
 * refresh these each frame: setPositionWorld first, then setPlantHTag and setContectRect, since
 * both of those read positionWorld. Half sizes are captured once from the content size at
 * construction, and updata is the per-frame hook that subclasses supply.
 */
package com.daldavan.fighterwar.plant;

import com.daldavan.fighterwar.gameutil.HelperUtil;
import com.daldavan.fighterwar.helper.GameMainHelper;
import com.daldavan.fighterwar.other.GameSprite;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public abstract class Enemy extends GameSprite {
	
	protected int plantHTag;
	protected int lifes;
	protected float attackTime;
	/**
	 * Set by a hit and consumed by checkAttackStatu on the next frame.
	 */
	protected boolean isattacked;
	protected boolean isAttackReding;
	protected CGRect rectWorld;
	protected CGPoint positionWorld;
	protected CCSprite shadow;
	/**
	 * Half of the content height and half of the content width, taken before any scaling is
	 * applied.
	 */
	float lengthHalf;
	float widthHalf;
	
	public Enemy(String  spriteFrameName) {
		super(spriteFrameName);
		initCommonData();
		initShawon(spriteFrameName);
	}
	
	private void initCommonData(){
		lengthHalf = this.getContentSize().height / 2;
		widthHalf = this.getContentSize().width / 2;
		positionWorld = CGPoint.zero();
		rectWorld = CGRect.zero();
		attackTime = 0.3f;
		isattacked = false;
		isAttackReding = false;
	}
	
	/**
	 * The shadow is black at opacity 100 of 255 and 80% scale, and starts hidden. It is not added
	 * to any parent here, so whoever shows it must take it from getShadow.
	 */
	protected void initShawon(String  spriteFrameName) {
		shadow = CCSprite.sprite(spriteFrameName, true);
		shadow.setVisible(false);
		shadow.setColor(ccColor3B.ccc3(0, 0, 0));
		shadow.setOpacity(100);
		shadow.setScale(0.8f);
	}
	
	public CCSprite getShadow() {
		return shadow;
	}
	public int getPlantHTag() {
		return plantHTag;
	}
	public int getLifes() {
		return lifes;
	}
	public void setLifes(int lifes) {
		this.lifes = lifes;
	}
	public void setPlantHTag() {
		// Passes the bottom edge (centre y minus half the height) and the full height.
		plantHTag = HelperUtil.getPlantHTag(
				(positionWorld.y-lengthHalf), 2*lengthHalf);
	}
	public void setPositionWorld() {
		// World position is the node position shifted by the GameMainHelper scroll offsets.
		positionWorld.set(this.getPositionRef().x+GameMainHelper.xdiff,
				this.getPositionRef().y+GameMainHelper.ydiff);
	}
	public void setContectRect() {
		// The rectangle spans the full width but only half the height, starting at
		// positionWorld.y. For example, an 80x60 sprite at (100,200) gives (60,200,80,30).
		rectWorld.set(positionWorld.x-widthHalf,positionWorld.y,
				widthHalf*2,lengthHalf);
	}
	abstract public void updata(float delta);
	
	/**
	 * A hit turns the sprite red for one frame, and the next frame without a hit sets it back to
	 * white. isAttackReding is never cleared here, so white is reapplied on every later frame.
	 */
	protected void checkAttackStatu(float delta){
		if (isattacked) {
			this.setColor(ccColor3B.ccRED);
			isattacked = false;
			isAttackReding = true;
		} else {
			
			if(isAttackReding){
				this.setColor(ccColor3B.ccWHITE);
			}
		}
	}
	/*
	 * if dead return true
	 * else return false
	 * */
	public boolean reduceLife(int destory) {
		// Returns true once hp reaches zero or below; for example, 3 hp and 5 damage leaves -2 and
		// returns true. Negative damage adds hp.
		lifes -= destory;
		return lifes <= 0 ? true : false;
	}
	public CGPoint getPositionWorld() {
		return positionWorld;
	}
	public CGRect getRectWorld() {
		return rectWorld;
	}
	public float getLengthHalf() {
		return lengthHalf;
	}
	public void setLengthHalf(float lengthHalf) {
		this.lengthHalf = lengthHalf;
	}
	public float getWidthHalf() {
		return widthHalf;
	}
	public void setWidthHalf(float widthHalf) {
		this.widthHalf = widthHalf;
	}
	public boolean isIsattacked() {
		return isattacked;
	}
	public void setIsattacked(boolean isattacked) {
		this.isattacked = isattacked;
	}

	
}
