/*
 * Shows the end-of-level text as a scrolling layer. The layer starts one window height below the
 * screen, and the current level's text is split on percent signs into a title and body lines. A
 * 20-second move then brings the text up, after which ccsMenu switches to the menu scene.
 */
package com.daldavan.fighterwar.other;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.gameutil.LevelUtil;
import com.daldavan.fighterwar.manager.SceneManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class FinishBitmapFont extends CCLayer{
public FinishBitmapFont(){
	setPosition(0,-CCDirector.sharedDirector().winSize().height);
	// The LEVEL slot holds a 1-based level number; a value of 0 would index -1 and throw.
	int level=Game.currentGAMESTAGEINT[Game.LEVEL]-1;
	String[] pieces=LevelUtil.loading[level].split("%");
	CCBitmapFontAtlas title=CCBitmapFontAtlas.bitmapFontAtlas(pieces[0], "bitmapFontTest4.fnt");
	title.setPosition(
			CCDirector.sharedDirector().winSize().width/2,
			CCDirector.sharedDirector().winSize().height-title.getBoundingBox().size.height);
	title.setAnchorPoint(0.5f, 1.0f);
    title.setColor(ccColor3B.ccc3(95, 158, 160));
    addChild(title);
	// This stretch factor makes the first body line span the window width; shorter lines reuse it
	// so they share one letter width.
	float scaleX=0;//第一次转换值
	for(int i=1;i<pieces.length;i++){
		CCBitmapFontAtlas line=CCBitmapFontAtlas.bitmapFontAtlas(pieces[i], 
				"bitmapFontTest4.fnt");
		if(i==1){
			scaleX=CCDirector.sharedDirector().winSize().width/line.getContentSize().width;
		}
		// Lines of 28 or more characters are each stretched to full width on their own instead.
		if(pieces[i].length()>=28){
			line.setScaleX(CCDirector.sharedDirector().winSize().width/line.getContentSize().width);	
		}else{
			line.setScaleX(scaleX);
		}
		line.setPosition(
				0,
				title.getPosition().y-(1+i*2)*title.getBoundingBox().size.height);
		line.setAnchorPoint(0.0f, 1.0f);
	    line.setColor(ccColor3B.ccc3(95, 158, 160));
	    addChild(line);
	}
	// The move ends at y -100, so the layer rises by the window height minus 100 before the
	// callback fires.
	CCMoveTo cMoveTo=CCMoveTo.action(20.0f, CGPoint.ccp(0.0f, -100.0f));
	runAction(CCSequence.actions(cMoveTo, CCCallFunc.action(this, "ccsMenu")));
}
public void ccsMenu(){
	SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Menu);
}
}
