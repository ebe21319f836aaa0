package com.daldavan.fighterwar.other;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGSize;

/**
 * Panel asking whether to save before exiting; save stores the run, exit leaves without saving.
 */
public class GameSureSave extends CCSprite{
	private CGSize winSize;
    public GameSureSave(){
    	super("panel.png", true);
		winSize=getContentSize();
    	CCBitmapFontAtlas b1=CCBitmapFontAtlas.bitmapFontAtlas("Exit With Not", "bitmapFontTest4.fnt");
    	CCBitmapFontAtlas b2=CCBitmapFontAtlas.bitmapFontAtlas(" Saved Game?", "bitmapFontTest4.fnt");
    	b1.setAnchorPoint(0.5f, 0.5f);
		b1.setPosition(winSize.width/2, winSize.height-50);
		addChild(b1);
		b2.setAnchorPoint(0.5f, 0.5f);
		b2.setPosition(winSize.width/2, winSize.height-90);
		addChild(b2);
    	initMenu();
    }
    private void initMenu(){//init the menu on the screen
    	CCSprite menuSave=CCSprite.sprite("save.png", true);
    	CCSprite menuSaveSel=CCSprite.sprite("savechoose.png",true);
    	CCMenuItemSprite back = CCMenuItemSprite.item(menuSave, menuSaveSel, this, "ccsSave");
    	back.setAnchorPoint(0.5f, 0.5f);
    	back.setPosition(winSize.width/2,winSize.height/2-50);
    	CCSprite menuexit=CCSprite.sprite("exit.png",true);
    	CCSprite menuexitSel=CCSprite.sprite("exitchoose.png",true);
    	CCMenuItemSprite again = CCMenuItemSprite.item(menuexit, menuexitSel, this, "ccsBack");
    	again.setAnchorPoint(0.5f, 0.5f);
    	again.setPosition(winSize.width/2,winSize.height/2-100);
    	CCMenu menu = CCMenu.menu(back,again);
    	menu.setAnchorPoint(0,0);
    	menu.setPosition(0,0);
    	addChild(menu);
    }
    public void ccsSave(Object sender){
    	// A false "first" flag is written on every save.
    	LocalDateManager.shareLocalDateManger().writeToPre("first", false);
    	SoundManager.sharedSoundEngine().playEffect(9);
    	// Each stage value goes to the key of the same index, so GAMESTAGESAVE must be at least as
    	// long as currentGAMESTAGEINT.
    	for(int i=0;i<Game.currentGAMESTAGEINT.length;i++){
    		LocalDateManager.shareLocalDateManger().writeToPre(Game.GAMESTAGESAVE[i],Game.currentGAMESTAGEINT[i]);
    	}
    	for(int i=0;i<Game.currentLevelScore.length;i++){
    		LocalDateManager.shareLocalDateManger().writeToPre(Game.LEVELSPEIZHI[i],Game.currentLevelScore[i]);
    	}
    	for(int i=0;i<Game.currentboomTag.length;i++){
    		LocalDateManager.shareLocalDateManger().writeToPre(Game.boomString[i],Game.currentboomTag[i]);
    	}
    	// Writes slot 1 a second time with the same value as the first loop above.
    	LocalDateManager.shareLocalDateManger().writeToPre(Game.GAMESTAGESAVE[1],Game.currentGAMESTAGEINT[1]);
    	SceneManager.shareSceneManager().changeScene(1);
    }
    /**
     * Exits to the menu with nothing written, so the run is lost.
     */
    public void ccsBack(Object sender){
    	SoundManager.sharedSoundEngine().playEffect(9);
		SceneManager.shareSceneManager().changeScene(1);
    }
    
}
