/*
 * Kill effect made of 16 BoomKillSprite children in two rings of 8. boomShow is overridden: it
 * ignores scale and does not use the empty ccsPlayAnim, but places and shows the node and calls
 * showKill. showKill gives every sprite a bullet animation, a sound and an explosion animation.
 * Only sprite 0's sequence also sets isCanDestory after its bullet animation and calls ccsStopAnim
 * at the end, so that sprite's timeline decides when the whole effect may be removed and hidden.
 */
package com.daldavan.fighterwar.boom.sprite;

import com.daldavan.fighterwar.boom.BoomBasic;
import com.daldavan.fighterwar.manager.SoundManager;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;

public class BoomKillNode extends BoomBasic {


	
	private ArrayList<BoomKillSprite> boomsps = null;
	public BoomKillNode() {
		initSps();

	}
	
	private void initSps(){

		boomsps = new ArrayList<BoomKillSprite>();
		for (int i = 0; i < 8; i++) {
			BoomKillSprite inner = new BoomKillSprite();
			BoomKillSprite outer = new BoomKillSprite();
			this.addChild(outer,4);
			this.addChild(inner,4);
			// Each pair shares angle i*45 degrees. Position uses sin for x and cos for y, so i = 0
			// sits straight above the centre at 80 and 160, and i = 2 sits at (80, 0) and (160,
			// 0).
			inner.setRotation(360*(i%8)/8);
			outer.setRotation(360*(i%8)/8);
			double rotate = Math.PI*(i%8)/(4);
			inner.setVisible(true);
			outer.setVisible(true);
			float mathsin = (float) Math.sin(rotate);
			float mathcos = (float) Math.cos(rotate);
			inner.setPosition(CGPoint.ccp(80*mathsin,80*mathcos));
			outer.setPosition(CGPoint.ccp(160*mathsin,160*mathcos));
			boomsps.add(inner);
			boomsps.add(outer);
		}
		this.setVisible(false);
	}
	@Override
	public void boomShow(CGPoint destoryP, float scale) {
		this.setVisible(true);
		this.setPosition(destoryP);
		isShow = true;
		showKill();
	}
	
	public void showKill(){
		BoomKillSprite bo;
		// Every sprite runs the same two animations at the same frame rate, so their sequences end
		// together; index 0 is the inner sprite of the i = 0 pair.
		for(int i=boomsps.size()-1;i>=0;i--){
			bo = boomsps.get(i);
			if(i!=0)
				bo.runAction(CCSequence.actions(
						CCAnimate.action(bo.animationByName(BoomKillSprite.aniBullet)),
						CCCallFunc.action(this, "ccsPlayeffect"),
						CCAnimate.action(bo.animationByName(BoomKillSprite.aniboom))
						));
			else{
				bo.runAction(CCSequence.actions(
						CCAnimate.action(bo.animationByName(BoomKillSprite.aniBullet)),
						CCCallFunc.action(this, "ccsPlayeffect"),
						CCCallFunc.action(this, "ccskillDestory"),
						CCAnimate.action(bo.animationByName(BoomKillSprite.aniboom)),
						CCCallFunc.action(this, "ccsStopAnim")
						));
			}
		}	
	}
	
	/**
	 * Called from each of the 16 sequences, so the sound is requested 16 times at about the same
	 * moment.
	 */
	public void ccsPlayeffect(){
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BoomKill);
	}
	
	public void ccskillDestory(){
		isCanDestory = true;
	}
	
	@Override
	public void ccsPlayAnim() {
	
	}

	@Override
	public void ccsPlayLoopAnim() {
		
	}

	@Override
	public void pause() {
		this.pauseSchedulerAndActions();
		for(BoomKillSprite sprite:boomsps){
			sprite.pauseSchedulerAndActions();
		}
	}

	@Override
	public void resume() {
		this.resumeSchedulerAndActions();
		for(BoomKillSprite sprite:boomsps){
			sprite.resumeSchedulerAndActions();
		}
	}

	@Override
	public void onExit() {
		super.onExit();
		boomsps.clear();
		boomsps = null;
	}
	
}
