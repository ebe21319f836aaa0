/*
 * Ring-burst explosion built from a fixed pool of 100 animated dot sprites and 100 ray sprites.
 * ccsPlayAnim sets the parameters in boomAtt and runs playAnim, which parks every sprite, lays
 * dots out in concentric rings around showPoint, then moves them outward while eight rays grow.
 * After boomAtt[3] seconds a timer on the centre dot calls ccsBoomBack, which fades the rays and,
 * when boomAtt[4] is nonzero, the outer dots, then calls ccsStopAnim. sprite1Index counts the dots
 * the latest layout used and is read by stopAnim.
 */
package com.daldavan.fighterwar.boom.sprite;

import com.daldavan.fighterwar.boom.BoomBasic;
import com.daldavan.fighterwar.other.GameSprite;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;

public class Boom1 extends BoomBasic {


	GameSprite []ccSprite1 =  null;
	GameSprite []ccSprite2 =  null; 
	public int sprite1Index;
	/**
	 * Parameters read by playAnim and ccsBoomBack: [0] ring count including the centre, [1] and
	 * [2] divided by [0] give the ring spacing at start and end, [3] spread time, [4] fade time;
	 * [1]/150 is also the starting scale.
	 */
	float[] boomAtt;
	
	/**
	 * Stays at the node-space origin, so the burst centres on the position boomShow gives the
	 * node.
	 */
	private CGPoint showPoint;
	
	
	/*
	 * 半径 长度 时间
	 * */
	public Boom1(){
		
		ccSprite1 = new GameSprite[100];
		ccSprite2 = new GameSprite[100];

		showPoint = CGPoint.ccp(0, 0);
		
		
		for (int i=0;i<100;i++) {
			ccSprite1[i] = GameSprite.sprite_2("boom_5_0.png");
			ccSprite1[i].setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_DST_ALPHA));
			ccSprite1[i].frames.clear();
			for (int k = 0; k < 3; k++) {
				ccSprite1[i].frames.add(cache.getSpriteFrame("boom_5_" + k + ".png"));
			}
			ccSprite1[i].addAnimation("boom", ccSprite1[i].frames, 0.1f);
			this.addChild(ccSprite1[i]);
			
			ccSprite2[i] = GameSprite.sprite_2("boom_5_3.png");
			ccSprite2[i].setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_DST_ALPHA));
			ccSprite2[i].setAnchorPoint(CGPoint.ccp(0, 0));
			this.addChild(ccSprite2[i]);
		}
		
		this.setVisible(false);
	}
	
	public void playAnim(){
		
		sprite1Index = 0;
		// Parks every pooled sprite at world x = -400 so leftovers from the last play sit out of
		// view wherever the node itself is placed.
		CGPoint park = convertToNodeSpace(CGPoint.ccp(-400, 0));
		for (int i=0;i<100;i++) {
			ccSprite1[i].setPosition(park.x, park.y);
			ccSprite1[i].setScale(boomAtt[1]/150);
			ccSprite1[i].setOpacity(125);
			ccSprite1[i].stopAllActions();
			
			ccSprite2[i].setPosition(park.x, park.y);
			ccSprite2[i].setScale(1);
			ccSprite2[i].setOpacity(255);
			ccSprite2[i].stopAllActions();
		}
		
		// Ring i holds one dot when i is 1 and (i-1)*4 dots otherwise, spaced PI/(2(i-1)) radians
		// apart. With [0] = 4 that is 1+4+8+12 = 25 dots at radii 0, 12.5, 25 and 37.5 (spacing
		// 50/4); the total must stay within the pool of 100.
		for (int i=1;i<boomAtt[0]+1;i++) {
			
			if(i==1){
				//中心位置特效
				ccSprite1[sprite1Index].setPosition(showPoint);
				sprite1Index++;
			}else{
				float parRan = (float) (Math.PI/(2*(i-1)));
				float minR = boomAtt[1]/boomAtt[0];
				for (int j = 0; j < (i-1)*4; j++) {
					float ran = parRan*j;
					ccSprite1[sprite1Index].setPosition(showPoint.x+(float)Math.cos(ran)*((i-1)*minR),showPoint.y+(float)Math.sin(ran)*((i-1)*minR));
					sprite1Index++;
				}
			}
			
		}
		
		for (int i=0;i<sprite1Index;i++) {
			ccSprite1[i].playeLoopAnimation("boom");
		}
		

		// Walks the rings in the same order as the first pass, so each index keeps its angle. Each
		// outer dot moves to (i-1)*150/4, so the outer ring ends at radius 112.5, while growing to
		// 1.1. The centre dot gets no action and keeps scale 50/150.
		sprite1Index = 0;
		for (int i=1;i<boomAtt[0]+1;i++) {
			
			if(i==1){
				ccSprite1[sprite1Index].setPosition(showPoint);
				sprite1Index++;
			}else{
				float parRan = (float) (Math.PI/(2*(i-1)));
				float maxR = boomAtt[2]/boomAtt[0];
				for (int j = 0; j < (i-1)*4; j++) {
					float ran = parRan*j;
					ccSprite1[sprite1Index].setScale(1);
					ccSprite1[sprite1Index].runAction(CCSequence.actions(
								CCMoveTo.action(boomAtt[3], CGPoint.ccp(showPoint.x+(float)Math.cos(ran)*((i-1)*maxR),showPoint.y+(float)Math.sin(ran)*((i-1)*maxR))))
								);
					ccSprite1[sprite1Index].runAction(CCScaleTo.action(boomAtt[3], 1.1f));
					sprite1Index++;
				}
			}
		}
		
		// Eight rays at 45-degree steps grow from scale 1/3 (50/150) to 1 over the spread time.
		for(int i=0;i<8;i++){
			ccSprite2[i].setPosition(showPoint);
			ccSprite2[i].setRotation(i*45);
			ccSprite2[i].setScale(boomAtt[1]/150);
			ccSprite2[i].runAction(CCScaleTo.action(boomAtt[3], 1));
		}
		
		
		// The centre dot runs no move or scale action, so it carries the timer that starts the
		// fade stage after [3] seconds.
		ccSprite1[0].runAction(CCSequence.actions(
				CCDelayTime.action_2(boomAtt[3]),CCCallFunc.action(this, "ccsBoomBack")
				));		
	}
	
	public void ccsBoomBack(){
		// A zero fade time skips the dots. The index starts at 1 and the rings at 2, which leaves
		// out the centre dot in the order playAnim used.
		if(boomAtt[4]!=0){
			sprite1Index = 1;
			for (int i=2;i<boomAtt[0]+1;i++) {
				for (int j = 0; j < (i-1)*4; j++) {
					ccSprite1[sprite1Index].runAction(CCFadeTo.action(boomAtt[4], 125));
					sprite1Index ++;
				}
			}
		}

		for(int i=0;i<8;i++){
			ccSprite2[i].setPosition(showPoint);
			ccSprite2[i].setRotation(i*45);
			ccSprite2[i].runAction(CCFadeTo.action(boomAtt[4], 125));
		}
		ccSprite1[0].runAction(CCSequence.actions(
				CCDelayTime.action_2(boomAtt[4]), CCCallFunc.action(this, "ccsStopAnim")
				));		
	}
	
	public void stopAnim(){
		// Stops every sprite the last play used.
		for(int i=0;i<sprite1Index;i++){
			ccSprite1[i].stopAllActions();
		}
		this.setVisible(false);
	}
	
	@Override
	public void ccsPlayAnim() {
		// Fixed values: 4 rings, start spacing 50/4, end spacing 150/4, 0.5 s spread and 0.3 s
		// fade.
		boomAtt = new float[]{4,50,150,0.5f,0.3f} ;
		this.setVisible(true);

		playAnim();
		
	}

	@Override
	public void ccsPlayLoopAnim() {
		
	}


	@Override
	public void pause() {
		this.pauseSchedulerAndActions();
		for(GameSprite sp1: ccSprite1){
			sp1.pauseSchedulerAndActions();
		}
		
		for (GameSprite sp2:ccSprite2) {
			sp2.pauseSchedulerAndActions();
		}
		
	}

	@Override
	public void resume() {
		this.resumeSchedulerAndActions();
		for(GameSprite sp1: ccSprite1){
			sp1.resumeSchedulerAndActions();
		}
		
		for (GameSprite sp2:ccSprite2) {
			sp2.resumeSchedulerAndActions();
		}
	}
	
	

}
