/*
 * Shows the end-of-stage bonus panel and pays the bonus into the parent GameMainLayer. The
 * constructor computes the bonus from the stage counters, builds the sliding panel and four hidden
 * rows, and resets three counters. onEnter reveals the rows one second apart through CCCallFunc
 * and schedules update. Once isScoreDely is set, update counts the bonus down into the parent's
 * score and then raises LEVEL. After a 3-second delay, ccsDelay hides the layer and calls gameWin
 * on the parent.
 */
package com.daldavan.fighterwar.gamelayer;

import android.annotation.SuppressLint;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

@SuppressLint("DefaultLocale")
public class GameWinLayer extends CCLayer implements UpdateCallback {

	//runscore
	private int currentScore;
	private int totalScore;
	private boolean isScoreDely;
	
	//窗口大小
	private CGSize winSize;
	//得分精灵
	private CCSprite lifeScore;
	private CCSprite boomScore;
	private CCSprite otherScore;
	private CCBitmapFontAtlas YourScore;
	
	public GameWinLayer(int score){
		winSize = CCDirector.sharedDirector().winSize();
		//初始化數據
		intiDate();
		//初始化背景
		initBG();
		//初始化得分
		initScore(score);
		//重設一些參數為0
		Game.currentGAMESTAGEINT[Game.HASMOVEDINS] = 0;
		// GamebackLayer.initBg reads HASMOVEDINS to pick its starting image and offset; a value of
		// 0 means the first image with no offset.
		Game.currentGAMESTAGEINT[Game.Supply] = 0;
		Game.currentGAMESTAGEINT[Game.BoomUsed] = 0;
	}
	//初始數據
	private void intiDate(){
		isScoreDely = false;
		// Bonus is 1000 per unit of LIFE, 500 per unit of BOOMCOUT and 100 per unit of SupplyEat;
		// for example 2, 1 and 3 give 2000 + 500 + 300 = 2800.
		currentScore = Game.currentGAMESTAGEINT[Game.LIFE] * 1000 + Game.currentGAMESTAGEINT[Game.BOOMCOUT] * 500 + Game.currentGAMESTAGEINT[Game.SupplyEat]*100;
		// Both fields start equal: update lowers currentScore and uses the unchanged totalScore to
		// size each step.
		totalScore = Game.currentGAMESTAGEINT[Game.LIFE] * 1000 + Game.currentGAMESTAGEINT[Game.BOOMCOUT] * 500 + Game.currentGAMESTAGEINT[Game.SupplyEat]*100;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Timeline after entering: the life row appears at 2 s, bomb at 3 s, supply at 4 s, and
		// the bonus total at 5 s; the countdown is unlocked at 6 s.
		this.runAction(CCSequence.actions(CCDelayTime.action_2(2),CCCallFunc.action(this,
				"ccsSetLife"),CCDelayTime.action_2(1),CCCallFunc.action(this,
						"ccsSetBoom"),CCDelayTime.action_2(1),CCCallFunc.action(this,
								"ccsSetSupply"),CCDelayTime.action_2(1),CCCallFunc.action(this,
										"ccsSetScore"),CCDelayTime.action_2(1),CCCallFunc.action(this,
												"ccsSetScoreDe")));
		SceneManager.shareSceneManager().setAds(true);
		schedule(this);
	}
	//設置背景
	private void initBG() {
		CCSprite back1 = CCSprite.sprite("panel.png",true);
		back1.setAnchorPoint(0.5f, 0.5f);
		// The panel starts one and a half screen heights up, above the top edge, and slides to the
		// centre in 0.5 s.
		back1.setPosition(winSize.width / 2,winSize.height  * 3 / 2);
		addChild(back1);
		CCMoveTo move = CCMoveTo.action(0.5f, CGPoint.ccp(
				winSize.width / 2, winSize.height / 2));
		back1.runAction(move);
		
	}

	private void initScore(int score) {
		
		//添加life得分
		lifeScore = CCSprite.sprite("life.png",true);
		// Each row is an icon sprite with a four-digit bitmap label as its child, so LIFE 2 shows
		// "2000" and SupplyEat 3 shows "0300".
		CCBitmapFontAtlas bitMapLife = CCBitmapFontAtlas.bitmapFontAtlas(String.format("%04d",Game.currentGAMESTAGEINT[Game.LIFE]*1000),"bitmapFontTest4.fnt");
		bitMapLife.setAnchorPoint(0, 0);
		bitMapLife.setPosition(100, -5);
		bitMapLife.setTag(1);
		lifeScore.addChild(bitMapLife);
		lifeScore.setAnchorPoint(0, 0.5f);
		// Rows are placed top to bottom, each from the previous row's y, so they must be created
		// in this order.
		lifeScore.setPosition(winSize.width / 4,400 + lifeScore.getContentSizeRef().height * 4 + 10);
		addChild(lifeScore);
		lifeScore.setVisible(false);
		
		//添加bomb得分
		boomScore = CCSprite.sprite("missleb.png",true);
		CCBitmapFontAtlas bitMapBoom = CCBitmapFontAtlas.bitmapFontAtlas(String.format("%04d",Game.currentGAMESTAGEINT[Game.BOOMCOUT]*500),"bitmapFontTest4.fnt");
		bitMapBoom.setAnchorPoint(0, 0);
		bitMapBoom.setPosition(100, 4);
		bitMapBoom.setTag(1);
		boomScore.addChild(bitMapBoom);
		boomScore.setAnchorPoint(0, 0.5f);
		boomScore.setPosition(winSize.width / 4,lifeScore.getPosition().y - boomScore.getContentSizeRef().height + 20);
		addChild(boomScore);
		boomScore.setVisible(false);
		
		
		//添加Other得分
		otherScore = CCSprite.sprite("supply_bullet_0.png",true);
		CCBitmapFontAtlas bitMapOther = CCBitmapFontAtlas.bitmapFontAtlas(String.format("%04d", Game.currentGAMESTAGEINT[Game.SupplyEat]*100),"bitmapFontTest4.fnt");
		bitMapOther.setAnchorPoint(0, 0);
		bitMapOther.setPosition(118, -2);
		bitMapOther.setTag(1);
		otherScore.addChild(bitMapOther);
		otherScore.setAnchorPoint(0.5f, 0.5f);
		otherScore.setPosition(winSize.width / 4 + 10,boomScore.getPosition().y - otherScore.getContentSizeRef().height);
		addChild(otherScore);
		otherScore.setVisible(false);
		
		//添加YOUSCORE
		YourScore = CCBitmapFontAtlas.bitmapFontAtlas(String.format("Bonus:  %04d", totalScore), "bitmapFontTest4.fnt");
		YourScore.setAnchorPoint(0, 0);
		YourScore.setPosition(winSize.width / 4,otherScore.getPosition().y - YourScore.getContentSizeRef().height * 2);
		YourScore.setTag(1);
		addChild(YourScore);
		YourScore.setVisible(false);
	}

	
	/**
	 * The ccsSet methods are called by name from the onEnter sequence, so they must stay public
	 * with these names.
	 */
	public void ccsSetLife() {
		lifeScore.setVisible(true);
	}
	public void ccsSetBoom() {
		boomScore.setVisible(true);
	}
	public void ccsSetSupply() {
		otherScore.setVisible(true);
	}
	public void ccsSetScore() {
		YourScore.setVisible(true);
	}
	public void ccsSetScoreDe() {
		isScoreDely = true;
	}

	/**
	 * Each frame removes totalScore/50 from the shown bonus and adds the same amount to the
	 * parent's score; the parent must be a GameMainLayer for the cast. The bonus is a multiple of
	 * 100, so the step divides it exactly and the count reaches 0 after 50 frames; for example,
	 * 2800 falls in steps of 56. A bonus of 0 goes straight to the level-up branch.
	 */
	@Override
	public void update(float delta) {
		// 得分开始计算
		if (this.isScoreDely) {
			// 最后得分是否为零
			if (currentScore != 0) {
				SoundManager.sharedSoundEngine().playEffect(SoundManager.jifenSound);
				// 渐减主角得到的分数
				currentScore -= totalScore / 50;
				// 传递到主页面
				((GameMainLayer) (GameWinLayer.this.getParent()))
						.changeScore(totalScore / 50);
				YourScore.setString(String.format("Bonus:  %04d", currentScore));
			}
			// 得分计算完毕
			else {
				//升级
				if (Game.currentGAMESTAGEINT[Game.LEVEL] < 9) {
					// LEVEL rises by one per win but stops at 9.
					Game.currentGAMESTAGEINT[Game.LEVEL]++;
				}
				
				// 保证得分隐藏
				this.runAction(CCSequence.actions(CCDelayTime.action_2(3),
						CCCallFunc.action(GameWinLayer.this, "ccsDelay")));
				// Unscheduling makes this branch run only once; without it, LEVEL would rise and a
				// new delayed sequence would start on every frame.
				this.unschedule(this);
			}

		}
	}
	//提示窗口消失
	public void ccsDelay() {
		this.setVisible(false);
		((GameMainLayer) (this.getParent())).gameWin();
	}
}
