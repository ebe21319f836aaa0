/*
 * Builds the pause panel: resume, sound toggle, save and exit buttons stacked in one column over a
 * background image. onEnter hides the layer and turns off menu touches, and statusvisible and
 * statusinvisible switch both together. Resume asks the running GameMainScene to resume. Save
 * writes the game state arrays to preferences through LocalDateManager and switches to the menu
 * scene. Exit slides the layer off to the right and then adds a GameSureSave layer to this layer's
 * parent.
 */
package com.daldavan.fighterwar.gamelayer;

import com.daldavan.fighterwar.gamescene.GameMainScene;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;
import com.daldavan.fighterwar.other.GameSureSave;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

//暂停后的菜单
public class PauseMenuLayer extends CCLayer
{
	private CCMenu menu;
	private CCSprite  soundOn,  soundOff ; 
	

	public PauseMenuLayer()
	{

		// background panel
       initBg();
       
       CCMenuItemSprite backs = CCMenuItemImage.item(CCSprite.sprite("resume.png", true), CCSprite.sprite("resumechoose.png", true), 
    		   this, "ccsback");
        // Buttons stack at x 240 down from this y, each two resume-button heights below the last.
        // With a 50-pixel button the rows fall at 550, 450, 350 and 250 around the panel centre at
        // 400.
        backs.setPosition(240, 400+4*backs.getContentSize().height-30);
		
		soundOn = CCSprite.sprite("psoundon.png", true);
		CCSprite  soundOn1 = CCSprite.sprite("psoundon02.png", true);
		soundOff = CCSprite.sprite("psoundoff.png", true);
		CCSprite  soundOff1 = CCSprite.sprite("psoundoff02.png", true);

		
		CCMenuItemSprite soundon = CCMenuItemSprite.item(soundOn,soundOn1);
		CCMenuItemSprite soundoff = CCMenuItemSprite.item(soundOff,soundOff1 );
		CCMenuItemToggle soundT = null;
		// The toggle starts on its first item, so it opens on the psoundoff image when
		// SoundManager.isHaveSound is true and on psoundon otherwise. Each tap advances the toggle
		// while ccssound flips the engine state, keeping the two in step.
		if (SoundManager.isHaveSound) {
			soundT = CCMenuItemToggle.item(this, "ccssound",soundoff,soundon);
		}else {
			soundT = CCMenuItemToggle.item(this, "ccssound",soundon,soundoff);
		}
		soundT.setPosition(240, backs.getPosition().y-2*backs.getContentSize().height);


		CCMenuItemSprite saves = CCMenuItemImage.item(CCSprite.sprite("save.png", true), CCSprite.sprite("savechoose.png", true),
				this, "ccssave");
		saves.setPosition(240, soundT.getPosition().y-2*backs.getContentSize().height);
       
        CCMenuItemSprite exits = CCMenuItemImage.item(CCSprite.sprite("exit.png", true), CCSprite.sprite("exitchoose.png", true),
        		this, "ccsmainMenu");
        exits.setPosition(240, saves.getPosition().y-2*backs.getContentSize().height);
		
		//Menu
		menu=CCMenu.menu(backs,saves,soundT,exits);
		addChild(menu);
		menu.setPosition(0, 0);
		
	}
	
	public void ccssound(Object sender)
	{
		SoundManager.sharedSoundEngine().changeSoundState();
		
	}
	
	
	private void initBg()
	{
		CCSprite panel=CCSprite.sprite("panel.png", true);
		panel.setPosition(240, 400);
		addChild(panel);
	}
	
	public void ccsback(Object sender)
	{
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
		GameMainScene scene=(GameMainScene)CCDirector.sharedDirector().getRunningScene();
		scene.resumeGame();
	}

	public void ccssave(Object sender)
	{

		//第一次进入游戏
		LocalDateManager.shareLocalDateManger().writeToPre("first", false);
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
		// GAMESTAGESAVE and LEVELSPEIZHI are indexed by the value arrays' lengths, so each key
		// array must be at least as long as its value array.
		for (int i=0;i<Game.currentGAMESTAGEINT.length;i++) {
			LocalDateManager.shareLocalDateManger().writeToPre(Game.GAMESTAGESAVE[i], Game.currentGAMESTAGEINT[i]);
		}
		for (int i=0;i<Game.currentLevelScore.length;i++) {
			LocalDateManager.shareLocalDateManger().writeToPre(Game.LEVELSPEIZHI[i], Game.currentLevelScore[i]);
		}
		// Game.currentGAMESTAGEINT[Game.HASMOVEDINS] is written a second time, just before the scene
		// change.
		LocalDateManager.shareLocalDateManger().writeToPre(Game.GAMESTAGESAVE[Game.HASMOVEDINS], Game.currentGAMESTAGEINT[Game.HASMOVEDINS]);
		// The scene change is requested before the bomb tags are written; the writes below still
		// run in this same call.
		SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Menu);
		//保存装备过的技能
		for (int i=0;i<Game.currentboomTag.length;i++) {
			LocalDateManager.shareLocalDateManger().writeToPre(Game.boomString[i], Game.currentboomTag[i]);
		}
	}
	
	public void ccsmainMenu(Object sender)
	{
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
		
		// Slides the whole layer to the screen's right edge in 0.5 s. ccsSureLayer runs only after
		// the move ends, and nothing here moves the layer back.
		CCMoveTo move=CCMoveTo.action(0.5f,CGPoint.ccp(CCDirector.sharedDirector().winSize().width, 0));
		runAction(CCSequence.actions(move, CCCallFunc.action(this, "ccsSureLayer")));
	}
	
	//弹出确认保存界面
	public void ccsSureLayer()
	{
		GameSureSave sureLayer=new GameSureSave();
		sureLayer.setAnchorPoint(0.5f, 0.5f);
		sureLayer.setPosition(CCDirector.sharedDirector().winSize().width/2, CCDirector.sharedDirector().winSize().height/2);
		// Added to the parent, not to this layer, so the dialog does not travel with the
		// moved-away pause panel.
		getParent().addChild(sureLayer);
	}

	
	@Override
	public void onEnter() 
	{
		super.onEnter();
		// Entering the stage leaves the panel hidden with touches off until statusvisible is
		// called.
		statusinvisible();
	}
	@Override
	public void onExit   () 
	{
		super.onExit();
	
	}
	public void statusinvisible()
	{
		// Menu touches go off together with visibility, so hidden buttons cannot be pressed.
		menu.setIsTouchEnabled(false);
		setVisible(false);
	}
	public void  statusvisible()
	{	
		setVisible(true);
		menu.setIsTouchEnabled(true);

	}
	

}
