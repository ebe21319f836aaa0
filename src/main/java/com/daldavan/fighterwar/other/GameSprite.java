/*
 * Base class for sprites built from cached sprite frames. It records the side each sprite belongs
 * to, its size at construction and a list of frames, and wraps cocos2d animation actions so they
 * can be played by name. Named animations must be registered with addAnimation before any play
 * method asks for them. onStartContact and onRestore do nothing here and are left for subclasses.
 */
package com.daldavan.fighterwar.other;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class GameSprite extends CCSprite{
	/**
	 * Camp values are plain ints tagging which side a sprite belongs to; spriteCamp holds one of
	 * them.
	 */
	public static final int RunnerCamp=2;
	public static final int EnemyCamp=1;
	public static final int EnemyBulletCamp=3;
	public static final int RunnerBulletCamp=4;
	public static final int WeaponCamp=5;
	protected int spriteCamp;
	protected float boundingWidth;
	protected float boundingHight;
	public CCSpriteFrameCache cache=CCSpriteFrameCache.sharedSpriteFrameCache();
	public ArrayList<CCSpriteFrame> frames=new ArrayList<CCSpriteFrame>();
	public boolean colorFilter=false;
	public static CCSprite sprite(String lastPart) {
		// Delegates to sprite_2, so the name is a sprite-frame name looked up in the shared cache.
		return sprite_2(lastPart);
	}
	/**
	 * Leaves the bounding sizes at zero.
	 */
	protected GameSprite (){
	}
	protected GameSprite(String name){
		super(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(name));
		// Measured once from the texture rect and the scale at construction, so later scale
		// changes do not update these values.
		boundingWidth=getTextureRect().size.width*getScaleX();
		boundingHight=getTextureRect().size.height*getScaleY();
	}
	public static GameSprite sprite_2(String name) {
		return new GameSprite(name);
	}
	protected void addAnimation(String animationName,ArrayList<CCSpriteFrame> frames){
		// Spreads 0.5 seconds over all the frames, so 5 frames play 0.1 s each; an empty list
		// gives an infinite float delay.
		CCAnimation animation=CCAnimation.animation(animationName, 0.5f/frames.size(), frames);
		addAnimation(animation);
	}
	public void addAnimation(String animationName,ArrayList<CCSpriteFrame> frames,float delay){
		CCAnimation animation=CCAnimation.animation(animationName, delay, frames);
		addAnimation(animation);
	}
	public void playeLoopAnimation(String animationName){
		// Loops until the action is stopped.
		runAction(CCRepeatForever.action(CCAnimate.action(animationByName(animationName))));
	}
	public void playeAnimation(String animationName,Object target,String name){
		// The animation stays on its last frame, and then the named method is called on target.
		runAction(CCSequence.actions(CCAnimate.action(animationByName(animationName),false), CCCallFunc.action(target, name)));
	}
	public void playeAnimation(String animationName){
		runAction(CCAnimate.action(animationByName(animationName), false));
	}
	protected void playeDelayAnimation(String animationName1,float delay,String animationName2){
		// Plays the first animation, waits delay seconds, then plays the second, holding the last
		// frame of each.
		runAction(CCSequence.actions(CCAnimate.action(animationByName(animationName1),false), CCDelayTime.action_2(delay), CCAnimate.action(animationByName(animationName2),false)));
	}
	public void onStartContact(GameSprite target){
		
	}
	public float getBoundingWidth(){
		return boundingWidth;
	}
	public float getBoundingHeight(){
		return boundingHight;
	}
	public void onRestore(){
	}
	public int getSpriteCamp() {
		return spriteCamp;
	}
	public void setSpriteCamp(int spriteCamp) {
		this.spriteCamp = spriteCamp;
	}
	@Override
	public void onExit() {
		super.onExit();
		// Empties the frame list when the sprite leaves the stage.
		frames.clear();
	}
	
	
}
