/*
 * Shows the local score table on a background stretched to the screen: four stored high scores,
 * the current game score, and each level's current and stored best score in two columns. All
 * scores are zero-padded bitmap labels. Two menu items route through ccsBack, one to the main menu
 * and one to the online leaderboard.
 */
package com.daldavan.fighterwar.other;

import android.annotation.SuppressLint;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

/*类        名： ScoreLayer
 * 功能描述：分数统计界面 ，显示总分及各关卡的分数和最高分
 *
 */

public class ScoreLayer extends CCColorLayer {
	/**
	 * This field initializer runs after super(color) and before the rest of the constructor body,
	 * so the init methods can already use it.
	 */
	private CGSize winSize = CCDirector.sharedDirector().winSize();
	public ScoreLayer(ccColor4B color) {
		super(color);
		initBG();
		initMenu();
		initTotalScore();
		intiLevelScore();

	}

	/**
	 * 初始化菜单
	 * 
	 */
	private void initMenu() {
		CCMenuItemSprite exit = CCMenuItemSprite.item(
				CCSprite.sprite("back.png", true),
				CCSprite.sprite("backchoose.png", true), 
				this, "ccsBack");
		exit.setTag(0);
		exit.setPosition(100, 750);

		CCMenuItemSprite global = CCMenuItemSprite.item(
				CCSprite.sprite("global.png", true),
				CCSprite.sprite("globalchoose.png", true),
				this, "ccsBack");
		global.setTag(1);
		global.setPosition(380, 750);

		CCMenu backMenu = CCMenu.menu(exit, global);
		backMenu.setAnchorPoint(0, 0);
		backMenu.setPosition(0, 0);

		addChild(backMenu);

	}

	/*
	 * 初始化背景
	 */
	private void initBG() {
		CCSprite background = CCSprite.sprite("levelbgmenu.jpg");
		// Each axis is scaled separately, so the image fills the screen even if its aspect ratio
		// differs.
		background.setScaleX(winSize.width / background.getContentSize().width);
		background.setScaleY(winSize.height / background.getContentSize().height);
		background.setPosition(winSize.width / 2, winSize.height / 2);
		addChild(background);
	}
	
	private void intiLevelScore() {
		int score;
		for (int i = 0; i < 8; i++) {
		score=Game.currentLevelScore[i];			
		// Rows are 40 apart: i=0 sits at height-350 and i=7 at height-630. The left column shows
		// this run's score for each level.
		initHighScore(score, CGPoint.ccp(winSize.width/4+20, winSize.height-(i+2)*40-270));
	   }

		for (int i = 0; i < 8; i++) {
		// The right column shows the stored best score for each level, defaulting to 0 when none
		// is stored.
		score=(Integer) LocalDateManager.shareLocalDateManger().readFromPre(Game.currentLevelScoreName[i], 0);			
		initHighScore(score, CGPoint.ccp(winSize.width*3/4, winSize.height-(i+2)*40-270));
	   }
	}
	
    //初始化总分数组
	private void initTotalScore() {
		int highScoree;
		for (int i = 0; i < 4; i++) {
		highScoree=(Integer) LocalDateManager.shareLocalDateManger().readFromPre(Game.GameHighScoreRang[i], 0);			
		// A 2x2 grid: i%2 picks x at 1/4 or 3/4 of the width, and i/2 picks y at height-210 or
		// height-250. For example, i=3 is placed at (3/4 width, height-250).
		initHighScore(highScoree, CGPoint.ccp(winSize.width*((i%2*2+1f)/4), winSize.height-(i/2)*40-210));
	   }
		// The current run's total is placed under the grid at height-300, lined up with the left
		// column.
		initHighScore(Game.currentGAMESTAGEINT[Game.SCORE], CGPoint.ccp(winSize.width/4+20, winSize.height-300));
	}
	
	
	@SuppressLint("DefaultLocale") 
	private CCBitmapFontAtlas initHighScore(int scorezero, CGPoint point) {
		CCBitmapFontAtlas bitMap;// 以string的形式显示
		// %04d pads to at least four digits: 5 becomes "0005", while 12345 stays "12345". It
		// formats with the default locale, and the annotation above suppresses the lint warning
		// for that.
		bitMap=CCBitmapFontAtlas.bitmapFontAtlas(
				String.format("%04d",  scorezero)
				, "bitmapFontTest4.fnt");

		bitMap.setAnchorPoint(0, 0);
		bitMap.setPosition(point);
		addChild(bitMap);
		return bitMap;
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	/**
	 * 返回事件的统一响应方法实现
	 * 
	 * 
	 */
	public void ccsBack(Object sender) {
		CCMenuItemSprite itsp = (CCMenuItemSprite) sender;

		// Tag 0 returns to the main menu; tag 1 opens the global score scene.
		switch (itsp.getTag()) {
		case 0:
			// 跳转到初始屏幕
			SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
			SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Menu);
			break;
			
		case 1: //跳转到排行榜
			SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
			SceneManager.shareSceneManager().changeScene(SceneManager.Scene_GlobalScore);
			break;
		default:
			break;
		}
	}

}
