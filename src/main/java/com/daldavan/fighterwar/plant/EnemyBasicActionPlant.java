/*
 * Enemy plane that first steps along a stored path, one point per frame. Near the path's end it
 * switches to an endless cocos2d action that swings 120 units right and left with matching tilt
 * animations, and only then does it fire. Two timers throttle hit sounds: the missile sound plays
 * at most once per 2 seconds, and the normal hit sound at most once per 0.8 seconds. initData must
 * run before the first updata, because it picks the path, resets the step and restores hp.
 */
package com.daldavan.fighterwar.plant;

import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.manager.PathManager;
import com.daldavan.fighterwar.manager.SoundManager;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;

public class EnemyBasicActionPlant extends EnemyBasicPlane {
	protected float anispeed;
	protected float movetime;
	protected float moveactiontime;
	protected boolean isActioning;
	private ArrayList<CCSpriteFrame> frames;
	
	private 			float boomSoundTime = 0;
	private 			float bulletSoundTime = 0;
	private final float BOOMSOUNDTIME = 2f;
	private final float BULLETSOUNTTIME = 0.8f;
	protected Random random;
	private boolean isMoveDone = false;
	public int pathInId;
	public int pathInstep;
	public int maxInStep;
	private boolean isSoundBoom = false;
	private boolean isSoundBullet = false;
	public int pathId;
	public static final String anileft = "actionleft";
	public static final String aniright = "actionright";

	public EnemyBasicActionPlant(EnemyConst.EnemyAttr enemyAttr) {
		super(enemyAttr);
		random = new Random();
		initAnimation();
	}

	private void initAnimation(){
		anispeed = enemyAttr.speed;
		// anispeed serves as the frame delay, and each move leg lasts four times that; for
		// example, speed 0.1 gives 0.4 s per leg.
		moveactiontime = anispeed*4;
		frames = new ArrayList<CCSpriteFrame>();
		String fileName = enemyAttr.texture;
		// The frame prefix is the texture name up to its first dot, so "e1.png" loads
		// "e1_l1.png".."e1_l4.png" and the matching _r frames. A name with no dot makes substring
		// throw.
		int subcount = fileName.indexOf(".");
		String head = fileName.substring(0, subcount);
		getSpriteFrames(5,head+"_l");
		addAnimation(CCAnimation.animation(anileft, anispeed, frames));
		frames.clear();
		getSpriteFrames(5,head+"_r");
		addAnimation(CCAnimation.animation(aniright, anispeed, frames));
		frames.clear();
	}
	
	public void getSpriteFrames(int maxIndex,String head){
		// Runs from 1 to maxIndex-1, so 5 yields four frames. Each must already be in the shared
		// sprite frame cache.
		for(int i=1;i<maxIndex;i++){
			frames.add(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(head + i + ".png"));
		}
	}
	
	/**
	 * The order matters. The sound timers and the hit flash run first, then movement, then the
	 * world data that is built from the new position, then the shadow. Weapons run only after the
	 * path has been completed.
	 */
	public void updata(float d) {
		if (isSoundBoom) {
			boomSoundTime += d;
			if (boomSoundTime > BOOMSOUNDTIME) {
				isSoundBoom = false;
				boomSoundTime = 0;
			}
		}
		if (isSoundBullet) {
			bulletSoundTime += d;
			if (bulletSoundTime > BULLETSOUNTTIME) {
				isSoundBullet = false;
				bulletSoundTime = 0;
			}
		}
		checkAttackStatu(d);
		chexkMove(d);
		changeData();
		changeShawon();
		if(isMoveDone){
			checkWeapon(d);
		}
	}
	
	private void chexkMove(float delta) {
		if(!isActioning){
			// The path ends two points early. For a path of 50 points, steps 0..47 are placed, and
			// at step 48 the swing starts, provided isShowing is still true.
			if(pathInstep >= maxInStep -2 && isShowing){
				isMoveDone = true;
				ccsMoveDone();
			}else{
				movetime += delta;
				currentPoint = PathManager.sharePathManager().getRightPoint(pathInId, pathInstep);
				// Each path point is shifted by (-60,-100) before it is used as the node position.
				setPosition(currentPoint.x-60, currentPoint.y-100);
				pathInstep ++;
			}
		}
	}
	
	private void ccsMoveDone() {
		// Setting isActioning stops chexkMove from stepping again, so the swing action has sole
		// control of the position from here on.
		isActioning = true;
		moveAction();
	}
	/**
	 * Unlike the base class, no scroll offset is added, so world position equals node position.
	 */
	public void  setPositionWorld() {
		positionWorld.set(this.getPositionRef().x,
				this.getPositionRef().y);
	}
	private void changeData() {
		setPositionWorld();
		setPlantHTag();
		setContectRect();
	}
	public void moveAction() {
		CCMoveBy moveL = CCMoveBy.action_4(moveactiontime, CGPoint.ccp(-120,
				0));
		CCMoveBy moveR = CCMoveBy.action_4(moveactiontime, CGPoint.ccp(120,
				0));
		CCAnimate raniR = CCAnimate.action(animationByName(aniright));
		CCAnimate raniL = CCAnimate.action(animationByName(anileft));
		// The sequence goes right, back, left, back, so the plane returns to its starting point
		// after each cycle of 4 × moveactiontime. The reversed animations undo each tilt.
		CCRepeatForever action = CCRepeatForever.action(CCSequence.actions(
				CCSpawn.actions(moveR, raniR), CCSpawn.actions(moveR.reverse(), raniR.reverse()),
				CCSpawn.actions(moveL, raniL), CCSpawn.actions(moveL.reverse(), raniL.reverse())));
		this.runAction(action);
	}
	
	private void changeShawon() {
		// The shadow trails the plane by 20 units left and 10 down, and follows it each frame.
		shadow.setPosition(this.getPositionRef().x - 20,
				this.getPositionRef().y - 10);
	}

	public void actionDone(Object sender) {
		isShowing = false;
	}

	/**
	 * The death sound plays on every call that leaves hp at or below zero, not only on the first
	 * such call.
	 */
	public boolean reduceLife(int destory) {
		boolean destroy = super.reduceLife(destory);
		if(destroy){
			SoundManager.sharedSoundEngine().playEffect(SoundManager.MiddleDead);
		}
		return destroy;
	}
	
	public void contactBullet(GameBasicBullet bullet) {
		// A missile hit plays the missile sound when its throttle is free. Otherwise, including a
		// throttled missile, the ordinary hit sound plays if its own throttle allows.
		if (bullet.getBulletTag() == BulletUtil.MISSLE && !isSoundBoom) {
			isSoundBoom = true;
			SoundManager.sharedSoundEngine().playEffect(SoundManager.MissBeated);
		} else if (!isSoundBullet) {
			isSoundBullet = true;
			SoundManager.sharedSoundEngine().playEffect(SoundManager.EnemyBeated);
		}
		super.contactBullet(bullet);
	}

	/**
	 * Only pathId is used here; staytime, staypath and diffx are ignored. maxInStep comes from
	 * PathManager for that path.
	 */
	public void initData(int pathId,int staytime ,int staypath, float diffx) {
		pathInId = pathId;
		isShowing = true;
		pathInstep = 0;
		maxInStep = PathManager.sharePathManager().thePathmax(pathId);
		lifes = enemyAttr.hp;
		isActioning = false;
	}
}
