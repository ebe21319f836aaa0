/*
 * Missile with two phases, moving a fixed amount per call regardless of dt. First it steps
 * sideways by vToIX and down by 2 until its summed sideways travel reaches inflexion. Then it
 * rises by velocity each call. The child trail yawu1 shows at first, yawu2 replaces it at the
 * turn, and yawu1 returns above y 400.
 */
package com.daldavan.fighterwar.bullet;

import com.daldavan.fighterwar.gameutil.HelperUtil;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;

public class Missle extends GameBasicBullet{
	private CCSprite yawu1;
	private CCSprite yawu2;
	
	boolean isReachInflexion;

	/**
	 * About 13.33 units per update.
	 */
	float velocity = 16*10f / 12;
	float inflexion;
	float vToIX;
	float vToIY;
	float pastDistance;
	
	public Missle(String frameName,int tag) {
		super(frameName);
		
		this.setTag(tag);
		
		initWenqi();
	}

	private void initWenqi(){
		yawu1 = CCSprite.sprite("readl1.png", true);
		yawu1.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_DST_ALPHA));
		
		yawu2 = CCSprite.sprite("readl2.png", true);
		yawu2.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_DST_ALPHA));
		
		yawu1.setPosition(5, 8);
		yawu1.setAnchorPoint(0.5f, 1.0f);
		
		yawu2.setPosition(5, 8);
		yawu2.setAnchorPoint(0.5f, 1.0f);
		
		addChild(yawu1);
		addChild(yawu2);
		yawu2.setVisible(false);
	}		

	@Override
	public void bulletShow(CGPoint point) {
		this.setPosition(point.x, point.y);
		this.setVisible(true);
	}

	@Override
	public void bulletHide() {
		this.setVisible(false);
	}

	@Override
	public void initData(CGPoint inflextion) {
		// The point carries two values: x is the sideways distance before turning and y is the
		// sideways step per update.
		this.inflexion = inflextion.x;
		vToIX = inflextion.y;
		vToIY = 2; 
		
		isReachInflexion=false;
		
		pastDistance = 0;
	}
	
	@Override
	public void updata(float dt) {
		if(!isReachInflexion){				
			// Absolute values let negative steps work. For example, inflexion -30 with step -5
			// moves six times, and the seventh call switches phase without moving.
			if(Math.abs(pastDistance) < Math.abs(inflexion)){
				setPosition(getPositionRef().x + vToIX, getPositionRef().y - vToIY);
			}else{
				isReachInflexion = true;
				yawu1.setVisible(false);
				yawu2.setVisible(true);
			}
			pastDistance += vToIX;
		}else{	
			
			if(getPositionRef().y > 400){
				yawu1.setVisible(true);
				yawu2.setVisible(false);
			}
			
			setPosition(getPositionRef().x , getPositionRef().y + velocity);
		}
		changeData();
	}
	
	@Override
	protected void changeData() {
		bulletHTag = HelperUtil.getBulletHTag(getPositionRef().y);
		positionWorld.set(getPositionRef());
	}
}
