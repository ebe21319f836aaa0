/*
 * Three-layer star burst. Init places 4 sprites at 90-degree steps and 8 at 45-degree steps in
 * sheet sp1, and 16 at 22.5-degree steps in sheet sp2, then hides the node. ccsPlayAnim shows sp2
 * and starts its sprites. A timed sequence then calls ccsFirstAnim, ccsSecondAnim and ccsThirdAnim
 * at 0.1 s steps, and a separate 1.1 s delay calls ccsStopAnim. The callbacks are found by their
 * method names, so renaming any of them breaks the timeline.
 */
package com.daldavan.fighterwar.boom.sprite;

import com.daldavan.fighterwar.boom.BoomBasic;
import com.daldavan.fighterwar.other.GameSprite;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.ccBlendFunc;

public class Boom2 extends BoomBasic{

	CCSpriteSheet sp1;
	GameSprite[] ccSprite1 =  null;
	GameSprite[] ccSprite2 =  null; 
	GameSprite[] ccSprite3 =  null;
	CCSpriteSheet sp2;
	
	public Boom2(){
		init();
	}
	public void init(){
		
		ccSprite1 = new GameSprite[4];
		ccSprite2 = new GameSprite[8];
		ccSprite3 = new GameSprite[16];
		sp1 = CCSpriteSheet.spriteSheet("booms_6.png");
		this.addChild(sp1);
		sp1.setVisible(false);
		for(int i=0;i<4;i++){
			ccSprite1[i] = GameSprite.sprite_2("boom_6_0_0.png");
			ccSprite1[i].setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_DST_ALPHA));
			ccSprite1[i].setAnchorPoint(1,0);
			// The inherited frames list is emptied before each refill, so each group's animation
			// is built only from that group's frame names.
			frames.clear();
			for (int k = 0; k < 10; k++) {
				frames.add(cache.getSpriteFrame("boom_6_0_" + k + ".png"));
			}
			ccSprite1[i].addAnimation("boom", frames, 0.1f);
			sp1.addChild(ccSprite1[i]);
		}
		
		for(int i=0;i<8;i++){
			ccSprite2[i] = GameSprite.sprite_2("boom_6_1_0.png");
			ccSprite2[i].setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_DST_ALPHA));
			ccSprite2[i].setAnchorPoint(0,0);
			frames.clear();
			for (int k = 0; k < 10; k++) {
				frames.add(cache.getSpriteFrame("boom_6_1_" + k + ".png"));
			}
			ccSprite2[i].addAnimation("boom", frames, 0.1f);
			sp1.addChild(ccSprite2[i]);
		}
		
		sp2 = CCSpriteSheet.spriteSheet("booms_6.png");
		for(int i=0;i<16;i++){
			ccSprite3[i] = GameSprite.sprite_2("boom_6_2_0.png");
			ccSprite3[i].setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_DST_ALPHA));
			ccSprite3[i].setAnchorPoint(0,0);
			frames.clear();
			for (int k = 0; k < 4; k++) {
				frames.add(cache.getSpriteFrame("boom_6_2_" + k + ".png"));
			}
			ccSprite3[i].addAnimation("boom", frames, 0.1f);
			sp2.addChild(ccSprite3[i]);
		}
		this.addChild(sp2);
		
		// Rotating copy i by i*360/n degrees (90, 45, 22.5) spreads each group evenly around the
		// full circle.
		for(int i=0;i<4;i++){
			ccSprite1[i].setRotation(i*90);
		}
		for(int i=0;i<8;i++){
			ccSprite2[i].setRotation(i*45);
		}
		for(int i=0;i<16;i++){
			ccSprite3[i].setRotation(i*22.5f);
		}
		
		this.setVisible(false);
	}
	
	@Override
	public void ccsPlayAnim() {
		this.setVisible(true);
		sp2.setVisible(true);
		for(int i=0;i<16;i++){
			ccSprite3[i].playeAnimation("boom");
		}
		
		// Timeline after play: ccsFirstAnim at 0.1 s, ccsSecondAnim at 0.2 s, ccsThirdAnim at 0.3
		// s; the second sequence ends the effect at 1.1 s.
		runAction(CCSequence.actions(
			CCDelayTime.action_2(0.1f),CCCallFunc.action(this, "ccsFirstAnim"),
			CCDelayTime.action_2(0.1f),CCCallFunc.action(this, "ccsSecondAnim"),
			CCDelayTime.action_2(0.1f),CCCallFunc.action(this, "ccsThirdAnim")
			));
		
		runAction(CCSequence.actions(
				CCDelayTime.action_2(1.1f),CCCallFunc.action(this, "ccsStopAnim")
				));
	}
	
	/**
	 * ccsStopAnim hides only the node, so sp1 stays visible between plays unless this hides it
	 * again.
	 */
	public void restart(){
		this.setVisible(false);
		sp1.setVisible(false);
	}
	
	public void restart1(){
		ccsPlayAnim();
	}
	
	/**
	 * Reveals sp1 and starts its 12 sprites while the sp2 ring is briefly enlarged to 1.3;
	 * ccsSecondAnim sets it back to 1 0.1 s later.
	 */
	public void ccsFirstAnim(){
		for(int i=0;i<16;i++){
			ccSprite3[i].setScale(1.3f);
		}
		sp1.setVisible(true);
		for(int i=0;i<4;i++){
			ccSprite1[i].playeAnimation("boom");
		}
		for(int i=0;i<8;i++){
			ccSprite2[i].playeAnimation("boom");
		}
	}
	public void ccsSecondAnim(){
		for(int i=0;i<16;i++){
			ccSprite3[i].setScale(1);
		}
	}
	/**
	 * Hides only sp2; sp1 keeps animating until ccsStopAnim hides the whole node.
	 */
	public void ccsThirdAnim(){
		sp2.setVisible(false);
	}
	
	@Override
	public void ccsPlayLoopAnim() {
		
	}


	@Override
	public void pause() {
		this.pauseSchedulerAndActions();
		for(GameSprite sprite: ccSprite1){
			sprite.pauseSchedulerAndActions();
		}
		
		for (GameSprite sprite:ccSprite2) {
			sprite.pauseSchedulerAndActions();
		}
		
		for (GameSprite sprite:ccSprite3) {
			sprite.pauseSchedulerAndActions();
		}
		
	}

	@Override
	public void resume() {
		this.resumeSchedulerAndActions();
		for(GameSprite sprite: ccSprite1){
			sprite.resumeSchedulerAndActions();
		}
		
		for (GameSprite sprite:ccSprite2) {
			sprite.resumeSchedulerAndActions();
		}
		
		for (GameSprite sprite:ccSprite3) {
			sprite.resumeSchedulerAndActions();
		}
	}
}
