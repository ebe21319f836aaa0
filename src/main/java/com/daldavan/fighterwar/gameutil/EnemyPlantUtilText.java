/*
 * Enemy-plane constants for crash speed and damage, plus a helper that builds an animation frame
 * list from the shared sprite frame cache out of a base name and a count.
 */
package com.daldavan.fighterwar.gameutil;

import java.util.ArrayList;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class EnemyPlantUtilText {
	
	//爆炸时的动画速度
	public static final float velocityOfCrash = CCDirector.sharedDirector().winSize().height/3.0f;
	//飞机撞到玩家时玩家失去的血量
	public static final float HEALTHCRASH = 1.0f;
	//双方互撞时伤害方的ID
	public static final int TYPECRASH = 2;
	//根据标准名称和个数获取FrameArray,动画
	public static ArrayList<CCSpriteFrame> getSpriteFrames(int num,String name){
		ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();
		// Loads num frames, name1.png to name<num>.png.
		for(int i = 1;i<=num;i++){
			// A num of 0 or less returns an empty list.
			frames.add(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(name+i+".png"));
		}
		return frames;
	}
	
}
