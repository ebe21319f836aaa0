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

/**
 * Level-finish text that starts one window height below the screen and scrolls up over 20 seconds,
 * then returns to the menu.
 */
public class FinishBitmapFont extends CCLayer{
public FinishBitmapFont(){
	setPosition(0,-CCDirector.sharedDirector().winSize().height);
	// Stage slot 0 holds a 1-based level number; a value of 0 would index -1 and throw.
	int level=Game.currentGAMESTAGEINT[0]-1;
	// The level text is split on "%": the first piece is the centred title, each further piece one
	// left-aligned line.
	String[] temp=LevelUtil.loading[level].split("%");
	CCBitmapFontAtlas l0=CCBitmapFontAtlas.bitmapFontAtlas(temp[0], "bitmapFontTest4.fnt");
	l0.setPosition(
			CCDirector.sharedDirector().winSize().width/2,
			CCDirector.sharedDirector().winSize().height-l0.getBoundingBox().size.height);
	l0.setAnchorPoint(0.5f, 1.0f);
    l0.setColor(ccColor3B.ccc3(95, 158, 160));
    addChild(l0);
	float scaleX=0;//第一次转换值
	for(int i=1;i<temp.length;i++){
		CCBitmapFontAtlas l1=CCBitmapFontAtlas.bitmapFontAtlas(temp[i], 
				"bitmapFontTest4.fnt");
		if(i==1){
			// The first line's width sets the horizontal scale shared by all shorter lines, so
			// they keep one text size.
			scaleX=(float) CCDirector.sharedDirector().winSize().width/l1.getContentSize().width;
		}
		// Lines of 28 or more characters are scaled to fit the window width on their own.
		if(temp[i].length()>=28){
			l1.setScaleX((float) CCDirector.sharedDirector().winSize().width/l1.getContentSize().width);	
		}else{
			l1.setScaleX(scaleX);
		}
		l1.setPosition(
				0,
				l0.getPosition().y-(1+i*2)*l0.getBoundingBox().size.height);
		l1.setAnchorPoint(0.0f, 1.0f);
	    l1.setColor(ccColor3B.ccc3(95, 158, 160));
	    addChild(l1);
	}
	CCMoveTo cMoveTo=CCMoveTo.action(20.0f, CGPoint.ccp(0.0f, -100.0f));
	runAction(CCSequence.actions(cMoveTo, CCCallFunc.action(this, "ccsMenu")));
}
public void ccsMenu(){
	SceneManager.shareSceneManager().changeScene(1);
}
}
