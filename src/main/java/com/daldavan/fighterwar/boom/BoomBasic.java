/*
 * Base node for one explosion effect: subclasses build their sprites and implement the play, loop,
 * pause and resume hooks, and this class holds the shared shown and destroyable flags. boomShow
 * places and scales the node, sets both flags, then starts ccsPlayAnim. ccsStopAnim hides the node
 * and clears all three flags, and subclasses name it as the end callback of their animations.
 */
package com.daldavan.fighterwar.boom;

import java.util.ArrayList;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;

public abstract class BoomBasic extends CCNode{

	protected CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
	

	
	public boolean isAddinLayer;
	
	protected boolean isCanDestory;
	
	protected boolean isShow;

	public int tag;
	
	protected ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();
	
	public abstract void ccsPlayAnim();
	public abstract void ccsPlayLoopAnim();
	public abstract void pause();
	public abstract void resume();
	
	public BoomBasic(){
		
	}
	
	public void ccsStopAnim(){
		this.setVisible(false);
		isShow = false;
		isCanDestory = false;
		isAddinLayer = false;
	}
	
	public void boomShow(CGPoint destoryP,float scale){
		this.setPosition(destoryP);
		this.setScale(scale);
		isShow = true;
		isCanDestory = true;
		ccsPlayAnim();
	}
	
	public boolean isCanDestory(){
		return isCanDestory;
	}
	
	public boolean isShow(){
		return isShow;
	}
	
	public int getBoomTag(){
		return tag;
	}
	
	public void setBoomTag(int tag){
		this.tag=tag;
	}
}
