/*
 * Builds the game-over panel: the constructor first merges the finished run's score into the
 * stored high-score table, then lays out three buttons whose handlers play a click and switch
 * scenes. initScore must run before initMenu because it sets isScale, and isScale decides whether
 * the high-score button pulses. The again handler also resets the shared Game run state to its
 * defaults, so the load scene starts a fresh run.
 */
package com.daldavan.fighterwar.other;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;

public class DeadItems extends CCSprite{
/**
 * Set only when the current score enters the stored table; it makes the high-score button pulse.
 */
private boolean isScale=false;
public DeadItems(){
	super("dpanel.png",true);
	initScore();
	initMenu();
}
private void initScore(){
	boolean isHasHighScore=false;
	int[] scores=new int[Game.GameHighScoreRang.length];
	// Walks the ranks from the top down. Once the score has been inserted at a rank, every later
	// rank takes the stored value of the rank above, which shifts the table down by one and drops
	// the last entry. Example with stored 500, 300, 100 and a score of 400: 500 stays first, 400
	// goes in second and 300 moves to third.
	for(int i=0;i<Game.GameHighScoreRang.length;i++){
		if(isHasHighScore){
			scores[i]=(Integer) LocalDateManager.shareLocalDateManger().readFromPre(Game.GameHighScoreRang[i-1], 0);
		}else{
			int score=(Integer) LocalDateManager.shareLocalDateManger().readFromPre(Game.GameHighScoreRang[i], 0);
			// The comparison is strict, so a score equal to a stored one is not inserted above it.
			if(Game.currentGAMESTAGEINT[Game.SCORE]>score){
				isScale=true;
				isHasHighScore=true;
				scores[i]=Game.currentGAMESTAGEINT[Game.SCORE];
				if(i==0){//存储最高分时所在关卡
					// Per-level scores are written only for a new first place, pairing them with
					// the top entry.
					for(int j=0;j<Game.currentLevelScore.length;j++){
						LocalDateManager.shareLocalDateManger().writeToPre(Game.currentLevelScoreName[j],Game.currentLevelScore[j]);
					}
				}
			}else{
				scores[i]=score;
			}
		}
	}
	// Nothing is written when the score did not place, so the stored ranks stay as they were read.
	if(isHasHighScore){
		for(int i=0;i<Game.GameHighScoreRang.length;i++){
			LocalDateManager.shareLocalDateManger().writeToPre(Game.GameHighScoreRang[i],scores[i]);
		}
	}
}
private void initMenu(){
	CCMenuItemSprite menuItemAgain=CCMenuItemImage.item(
			CCSprite.sprite("again.png",true), 
			CCSprite.sprite("againchoose.png",true),
			this, "againF");
	// Items use anchor x 0, so their left edges sit at the panel's horizontal centre; again is two
	// item heights above centre and menu is at centre.
	menuItemAgain.setPosition(getContentSize().width/2,
			getContentSize().height/2+2*menuItemAgain.getBoundingBox().size.height);
	menuItemAgain.setAnchorPoint(0,0.5f);
	CCMenuItemSprite menuItemMenu=CCMenuItemImage.item(
			CCSprite.sprite("menu.png",true), 
			CCSprite.sprite("menuchoose.png",true),
			this, "menuF");
	menuItemMenu.setPosition(getContentSize().width/2,
			getContentSize().height/2);
	menuItemMenu.setAnchorPoint(0,0.5f);
	CCMenuItemSprite menuItemScore=CCMenuItemImage.item(
			CCSprite.sprite("hscore.png",true), 
			CCSprite.sprite("hscorechoose.png",true),
			this, "scoreF");
	if(isScale){
		CCScaleTo scale1=CCScaleTo.action(0.5f, 1.2f);
		CCScaleTo scale2=CCScaleTo.action(0.5f, 1.0f);
		CCSequence action=CCSequence.actions(scale1,scale2);
		menuItemScore.runAction(CCRepeatForever.action(action));
	}
	// With a centred anchor, adding half the width puts this item's left edge at the panel centre
	// too, lining it up with the two above; it sits two item heights below centre.
	menuItemScore.setPosition(
			getContentSize().width/2+menuItemScore.getContentSize().width/2,
			getContentSize().height/2-2*menuItemScore.getBoundingBox().size.height);
	menuItemScore.setAnchorPoint(0.5f,0.5f);
	CCMenu menu=CCMenu.menu(menuItemAgain,menuItemMenu,menuItemScore);
	// The menu sits at the panel origin, so the item positions above are in panel coordinates.
	menu.setPosition(0,0);
	addChild(menu);
}
public void againF(Object obj){
	// The loop bound comes from the default array, so the current array must be at least as long.
	for(int i=0;i<Game.GAMESTAGEINT.length;i++){
		Game.currentGAMESTAGEINT[i]=Game.GAMESTAGEINT[i];
	}
	for(int i=0;i<Game.currentLevelScore.length;i++){
		Game.currentLevelScore[i]=0;
	}
	for(int i=0;i<Game.currentboomTag.length;i++){
		Game.currentboomTag[i]=Game.BOOMTAG[i];
	}
	SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
	SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Load);
}
public void menuF(Object obj){
	SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
	SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Menu);//菜单界面
}
public void scoreF(Object obj){
	SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
	SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Score);
	
}
}
