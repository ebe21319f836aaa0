/*
 * Shows a continue-or-restart prompt over a centred background. Both main buttons play a click,
 * fill the shared Game arrays and switch to the loading scene. Continue reads saved values from
 * local preferences, while restart copies the built-in starting values. The back button hands
 * control to the parent menu layer.
 */
package com.daldavan.fighterwar.gamelayer;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

/**
 * 选择continue的界面
 * 
 * 
 */
public class GameChooseContinueLayer extends CCLayer {
	private CGSize winSize;

	public GameChooseContinueLayer() {
		winSize = CCDirector.sharedDirector().winSize();
		CCSprite bg = CCSprite.sprite("continueornotbg.png", true);
		bg.setAnchorPoint(0.5f, 0.5f);
		bg.setPosition(winSize.width / 2, winSize.height / 2);
		addChild(bg);
		initMenu();
	}

	private void initMenu() {
		CCSprite cont = CCSprite.sprite("continue.png", true);
		CCSprite cont1 = CCSprite.sprite("continue2.png", true);
		CCMenuItemSprite con = CCMenuItemSprite.item(cont, cont1, this,
				"ccsContinue");
		// The top-centre anchor hangs the button 50 points below mid-height; the restart button
		// mirrors it at three quarters of the width.
		con.setAnchorPoint(0.5f, 1.0f);
		con.setPosition(winSize.width / 4, winSize.height / 2 - 50);
		CCSprite rest = CCSprite.sprite("restart.png", true);
		CCSprite rest1 = CCSprite.sprite("restart2.png", true);
		CCMenuItemSprite restart = CCMenuItemSprite.item(rest, rest1, this,
				"ccsRestart");
		restart.setAnchorPoint(0.5f, 1.0f);
		restart.setPosition(winSize.width * 3 / 4, winSize.height / 2 - 50);
		CCSprite back = CCSprite.sprite("back.png", true);
		CCSprite back1 = CCSprite.sprite("backchoose.png", true);
		CCMenuItemSprite backItem = CCMenuItemSprite.item(back, back1, this,
				"ccsBack");
		// Anchored by its top-left corner, 30 points from the left edge and 20 below the top.
		backItem.setAnchorPoint(0, 1.0f);
		backItem.setPosition(30, winSize.height - 20);

		CCMenu menu = CCMenu.menu(con, restart, backItem);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	public void ccsContinue(Object sender) {
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
		// 恢复数据
		for (int i = 0; i < Game.currentGAMESTAGEINT.length; i++) {
			// Each slot is read under the key at the same index (GAMESTAGESAVE, LEVELSPEIZHI,
			// boomString) and defaults to 0 when nothing is saved. The key arrays must therefore
			// be at least as long as the state arrays they fill.
			Game.currentGAMESTAGEINT[i] = (Integer) LocalDateManager
					.shareLocalDateManger().readFromPre(Game.GAMESTAGESAVE[i],
							0);
		}
		for (int i = 0; i < Game.currentLevelScore.length; i++) {
			Game.currentLevelScore[i] = (Integer) LocalDateManager
					.shareLocalDateManger().readFromPre(Game.LEVELSPEIZHI[i], 0);
		}
		for (int i = 0; i < Game.currentboomTag.length; i++) {
			Game.currentboomTag[i] = (Integer) LocalDateManager
					.shareLocalDateManger().readFromPre(Game.boomString[i], 0);
		}
		SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Load);
	}

	public void ccsRestart(Object sender) {
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
		// Stage state and bomb tags go back to their constant defaults and every level score to 0,
		// so no saved progress is used.
		for (int i = 0; i < Game.currentGAMESTAGEINT.length; i++) {
			Game.currentGAMESTAGEINT[i] = Game.GAMESTAGEINT[i];
		}
		for (int i = 0; i < Game.currentLevelScore.length; i++) {
			Game.currentLevelScore[i] = 0;
		}
		for (int i = 0; i < Game.currentboomTag.length; i++) {
			Game.currentboomTag[i] = Game.BOOMTAG[i];
		}
		SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Load);
	}

	public void ccsBack(Object sender) {
		// The parent must be a GameMenuLayer, otherwise the cast throws ClassCastException.
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
		((GameMenuLayer) getParent()).back();
	}
}
