/*
 * Exit prompt panel that offers to save the unfinished run. Its save handler copies the shared
 * Game run state into local storage and returns to the menu; its exit handler returns without
 * writing. Each current-state array is stored under the key at the same index in its matching name
 * array, so those name arrays must be at least as long. Layout uses the panel image's own
 * coordinates, taken from its content size at construction.
 */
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

public class GameSureSave extends CCSprite{
	private CGSize panelSize;
    public GameSureSave(){
    	super("panel.png", true);
		// Stored before the text and initMenu run, since both position children from it.
		panelSize=getContentSize();
    	CCBitmapFontAtlas firstLine=CCBitmapFontAtlas.bitmapFontAtlas("Exit With Not", "bitmapFontTest4.fnt");
    	CCBitmapFontAtlas secondLine=CCBitmapFontAtlas.bitmapFontAtlas(" Saved Game?", "bitmapFontTest4.fnt");
    	firstLine.setAnchorPoint(0.5f, 0.5f);
		// The title lines sit 50 and 90 units below the panel's top edge, centred horizontally.
		firstLine.setPosition(panelSize.width/2, panelSize.height-50);
		addChild(firstLine);
		secondLine.setAnchorPoint(0.5f, 0.5f);
		secondLine.setPosition(panelSize.width/2, panelSize.height-90);
		addChild(secondLine);
    	initMenu();
    }
    private void initMenu(){//init the menu on the screen
    	CCSprite menuSave=CCSprite.sprite("save.png", true);
    	CCSprite menuSaveSel=CCSprite.sprite("savechoose.png",true);
    	CCMenuItemSprite saveItem = CCMenuItemSprite.item(menuSave, menuSaveSel, this, "ccsSave");
    	saveItem.setAnchorPoint(0.5f, 0.5f);
    	// Save sits 50 units below centre and exit 100 units below it, so exit is 50 units lower.
    	saveItem.setPosition(panelSize.width/2,panelSize.height/2-50);
    	CCSprite menuexit=CCSprite.sprite("exit.png",true);
    	CCSprite menuexitSel=CCSprite.sprite("exitchoose.png",true);
    	CCMenuItemSprite exitItem = CCMenuItemSprite.item(menuexit, menuexitSel, this, "ccsBack");
    	exitItem.setAnchorPoint(0.5f, 0.5f);
    	exitItem.setPosition(panelSize.width/2,panelSize.height/2-100);
    	CCMenu menu = CCMenu.menu(saveItem,exitItem);
    	menu.setAnchorPoint(0,0);
    	// With the menu at the origin, the item positions are in panel coordinates.
    	menu.setPosition(0,0);
    	addChild(menu);
    }
    public void ccsSave(Object sender){
    	LocalDateManager.shareLocalDateManger().writeToPre("first", false);
    	SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
    	// Stage values go under GAMESTAGESAVE keys, level scores under LEVELSPEIZHI keys and bomb
    	// tags under boomString keys, matched index for index.
    	for(int i=0;i<Game.currentGAMESTAGEINT.length;i++){
    		LocalDateManager.shareLocalDateManger().writeToPre(Game.GAMESTAGESAVE[i],Game.currentGAMESTAGEINT[i]);
    	}
    	for(int i=0;i<Game.currentLevelScore.length;i++){
    		LocalDateManager.shareLocalDateManger().writeToPre(Game.LEVELSPEIZHI[i],Game.currentLevelScore[i]);
    	}
    	for(int i=0;i<Game.currentboomTag.length;i++){
    		LocalDateManager.shareLocalDateManger().writeToPre(Game.boomString[i],Game.currentboomTag[i]);
    	}
    	// Writes the HASMOVEDINS slot a second time with the same value as the first loop above.
    	LocalDateManager.shareLocalDateManger().writeToPre(Game.GAMESTAGESAVE[Game.HASMOVEDINS],Game.currentGAMESTAGEINT[Game.HASMOVEDINS]);
    	// The scene changes only after all the writes have been issued.
    	SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Menu);
    }
    public void ccsBack(Object sender){
    	// Returns to the menu without writing anything to storage.
    	SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
		SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Menu);
    }
    
}
