/*
 * Sprite for the kill effect that registers two named animations when built: aniBullet from frames
 * bullet_0_0.png to bullet_0_14.png and aniboom from twelve boomkill frames, both at 0.1 s per
 * frame. BoomKillNode looks them up with animationByName through these constants, so the names and
 * the registration must stay in step.
 */
package com.daldavan.fighterwar.boom.sprite;

import android.annotation.SuppressLint;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.ccBlendFunc;

@SuppressLint("DefaultLocale")
public class BoomKillSprite extends CCSprite {

	public static final String aniBullet = "bulletkill";
	public static final String aniboom = "boomkill";
	public BoomKillSprite(){
		super("bullet_0_0.png",true);
		this.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_DST_ALPHA));
		initAnimation();
		initStartBullet();
	}


	
	/**
	 * create boom and anima 
	 */
	private void initAnimation(){
		ArrayList<CCSpriteFrame> spframes = new ArrayList<CCSpriteFrame>();
		
        for(int i = 1; i < 13; i++){
        	// %02d pads to two digits, so i = 1 gives boomkill01.png and i = 12 gives
        	// boomkill12.png.
        	String endname = String.format("%02d.png",i);
        	spframes.add(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("boomkill"+endname));
        }
        this.addAnimation(CCAnimation.animation(aniboom, 0.1f, spframes));
        spframes.clear();
	}
	
	private void initStartBullet(){
		ArrayList<CCSpriteFrame> frams = new ArrayList<CCSpriteFrame>();
        for(int i = 0; i < 15; i++){
        	frams.add(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("bullet_0_"+i+".png"));
        }
        this.addAnimation(CCAnimation.animation(aniBullet, 0.1f, frams));
        frams.clear();

	}

	
}
