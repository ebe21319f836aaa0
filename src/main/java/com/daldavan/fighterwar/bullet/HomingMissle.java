/*
 * Missile that climbs straight up for 0.2 s after bulletShow and then steers. Until attackEnemy
 * sets a target, it flies straight at nullTargetPoint with no turn limit. After a target is set,
 * it turns towards it by at most maxRotation degrees per update. It moves 9 units per 1/60 s frame
 * and treats screen position as world position. A looping four-frame trail sprite is attached as a
 * child.
 */
package com.daldavan.fighterwar.bullet;

import com.daldavan.fighterwar.gameutil.HelperUtil;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;

public class HomingMissle extends GameBasicBullet{
	/**
	 * One generator shared by all missiles.
	 */
	public static Random random = new Random();

	private boolean canTrack;
	private float maxRotation = 3;
	public boolean isCanMove;
	float v;
	private int targetIndex;
	public CGPoint nullTargetPoint;
	/**
	 * Equal to (0,0) means no target, so a target exactly at the origin is treated as none.
	 */
	private CGPoint targetPoint;
	
	private CGPoint pointzero;	
	public HomingMissle(String frameName,int tag) {
		super(frameName);	
		setTag(tag);
		isCanMove = false;
		
		targetIndex = 0;
		targetPoint = CGPoint.zero();
		pointzero = CGPoint.zero();
		// nextInt(680)-100 gives an x from -100 to 579.
		nullTargetPoint = CGPoint.ccp(random.nextInt(680) - 100, 1150);
				
		initParticles();
	}
	
	private void initParticles(){
		CCSprite yawu1 = CCSprite.sprite("daodanwu01.png", true);
		// GL_SRC_ALPHA and GL_DST_ALPHA give an additive-style glow for the trail.
		yawu1.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_DST_ALPHA));
		
		ArrayList<CCSpriteFrame>frames = new ArrayList<CCSpriteFrame>();
		for(int i = 0; i < 4; i++){
			CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("daodanwu0"+(i+1)+".png");
			frames.add(frame);
		}
		// Four frames at 0.1 s each loop every 0.4 s.
		CCAnimation animation = CCAnimation.animation("animation01", 0.1f, frames);
		yawu1.runAction(CCRepeatForever.action(CCAnimate.action(animation)));
		yawu1.setPosition(5, 8);
		yawu1.setAnchorPoint(0.5f, 1.0f);
		addChild(yawu1);
		frames.clear();
	}	

	@Override
	public void bulletShow(CGPoint point) {
		// Rotation 0 points straight up, so limited turning starts from upward. Unlike the base
		// class, point is used as the screen position with no offset.
		this.setRotation(0);
		this.setPosition(point.x, point.y);
		this.setVisible(true);
		canTrack = false;
		// CCCallFunc finds the callback by its name string, so renaming ccscanTrack breaks the
		// switch to tracking.
		runAction(CCSequence.actions(CCDelayTime.action_2(0.2f),CCCallFunc.action(this, "ccscanTrack")));
	}
	
	public void ccscanTrack(){
		canTrack = true;
	}	

	@Override
	public void bulletHide() {
		this.setVisible(false);
	}	

	@Override
	public void initData(CGPoint inflextion) {
		v = 10;
	}
	
	@Override
	public void updata(float dt) {
		CGPoint ps= getPositionRef();
		if(!canTrack){
			// Before tracking, the missile rises 6 units per 60 fps frame.
			this.setPosition(ps.x, ps.y + 6 * dt * 60);
		}else{
			// No target yet, so the rotation jumps straight to the angle towards nullTargetPoint.
			if(CGPoint.equalToPoint(targetPoint, pointzero)){
				float nextRotation = BulletUtil.getAngle(ps, nullTargetPoint);
				setRotation(nextRotation);
				// Converts degrees to radians. Sine moves along x and cosine along y because
				// rotation is clockwise from up; rotation 90 moves the missile right only.
				double p = (nextRotation/180)*Math.PI;
				setPosition(ps.x + (float)Math.sin(p) * 9 * dt * 60, ps.y + (float)Math.cos(p) * 9 * dt * 60);
			}else{
				float nextRotation = BulletUtil.getAngle(ps, targetPoint);
				// Movement uses the limited rotation, not the exact direction to the target.
				nextRotation = changeRotation(nextRotation);
				double p = (nextRotation/180)*Math.PI;
				setPosition(ps.x + (float)Math.sin(p) * 9 * dt * 60, ps.y + (float)Math.cos(p) * 9 * dt * 60);
			}			
		}
		changeData();
	}
	
	@Override
	protected void changeData() {
		// Screen and world coordinates are treated as the same here, with no xdiff/ydiff.
		bulletHTag = HelperUtil.getBulletHTag(getPositionRef().y);
		positionWorld.set(getPositionRef());
	}

	// Turns towards nextRotation by at most maxRotation degrees per call. Both angles are first
	// brought into 0..360, where the turning results are kept; getAngle gives -180..180.
	private float changeRotation(float nextRotation){
		if(nextRotation < 0)
			nextRotation += 360;
		float r=nextRotation;
		float currentRotation = getRotation();
		if(currentRotation < 0)
			currentRotation += 360;
		
		// Example: current 100 and target 104 give gap 4 > 3. Since 4 < 356, the missile turns up
		// to 103.
		float gap = Math.abs(currentRotation - nextRotation);
		if(gap <= maxRotation){
			setRotation(nextRotation);
		}else if(gap > maxRotation){
			if(currentRotation <= nextRotation){
				// When the direct gap is at least the gap going round the other way, turning the
				// other way is shorter. For example, current 10 and target 350 gives gap 340, so
				// the missile turns to 7. Results are wrapped to keep them in 0..360.
				if(gap >= 360  - gap){
					r = currentRotation -maxRotation;
					if(r < 0){
						r += 360;
					}
				}else{
					r = currentRotation + maxRotation;
				}
				setRotation(r);
			}else{
				if(gap >= 360  - gap){
					 r = currentRotation + maxRotation;
					if(r >= 360)
						r -= 360;
				}else{
					// No wrap is needed here, because taking the short way keeps r between the two
					// angles.
					r = currentRotation - maxRotation;
				}
				setRotation(r);
			}
		}
		return r;
	}
	
	/**
	 * Sets the target in place, so every later update takes the limited-turn branch.
	 */
	public void attackEnemy(float x,float y){
		targetPoint.set(x, y);
	}
	
	/**
	 * targetIndex is only stored for callers; nothing in this class reads it.
	 */
	public int getTargetIndex() {
		return targetIndex;
	}

	public void setTargetIndex(int targetIndex) {
		this.targetIndex = targetIndex;
	}
}
