/*
 * Records the finishing score in a ranked high-score table in local preferences, then plays an
 * ending scene: a sun sprite rises while a tall strip of background tiles scrolls down. The sprite
 * sheet loaded for the scene is removed from the caches in onExit.
 */
package com.daldavan.fighterwar.gamelayer;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.LocalDateManager;

import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class GameFinishLayer extends CCLayer{
	private CGSize winSize;

	public GameFinishLayer() {
		int highscore[] = new int[Game.GameHighScoreRang.length];
		boolean isHasHighScore = false;
		// Inserts the score into the descending table. Once the score beats slot i, each later
		// slot takes the old value of the slot above it. With stored 500, 300, 100 and a score of
		// 400, the result is 500, 400, 300.
		for (int i = 0; i < Game.GameHighScoreRang.length; i++) {
			if(isHasHighScore){
				highscore[i] = (Integer)LocalDateManager.shareLocalDateManger().readFromPre(Game.GameHighScoreRang[i-1],0);
				continue;
			}
			int pre_value = (Integer)LocalDateManager.shareLocalDateManger().readFromPre(Game.GameHighScoreRang[i],0);
			if(Game.currentGAMESTAGEINT[Game.SCORE] > pre_value){
				highscore[i] = Game.currentGAMESTAGEINT[Game.SCORE];
				isHasHighScore = true;
				// Per-level scores are saved only when the score takes first place.
				if(i == 0){
					//最高分  记录各个关卡的分数
					for(int j=0;j<Game.currentLevelScore.length;j++){
						LocalDateManager.shareLocalDateManger().writeToPre(Game.currentLevelScoreName[j], Game.currentLevelScore[j]);
					}
				}
			}else{				
				highscore[i] = pre_value;
			}
		}
		// Preferences are rewritten only if the score entered the table; a score equal to a stored
		// one does not count.
		if(isHasHighScore){
			for(int i=0;i<Game.GameHighScoreRang.length;i++){
				LocalDateManager.shareLocalDateManger().writeToPre(Game.GameHighScoreRang[i],highscore[i]);
			}
		}
		
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache.addSpriteFrames("finishlayer.plist");
		winSize = CCDirector.sharedDirector().winSize();
		initSun();
		initBg();
		
		// After 2 seconds the whole layer slides down 3900 points over 10 seconds, bringing the
		// tiles placed above the screen into view.
		CCMoveBy moveby = CCMoveBy.action_4(10, CGPoint.ccp(0, -30*130));
		CCSequence ccsequence = CCSequence.actions(CCDelayTime
				.action_2(2), moveby);
		runAction(ccsequence);		
	}

	private void initBg() {		
		CCSprite bg1 = CCSprite.sprite("finishstart.png", true);
		bg1.setAnchorPoint(0.5f, 0.0f);
		bg1.setPosition(winSize.width/2, winSize.height+100);
		addChild(bg1);
		CGPoint po = CGPoint.ccp(winSize.width/2, winSize.height+100);
		for(int i=0;i<30;i++){
			CCSprite bg = CCSprite.sprite("finishbg.jpg", true);
			bg.setAnchorPoint(0.0f,0.0f);
			// Tiles are stacked edge to edge above the start image, which itself begins 100 points
			// above the top of the screen.
			bg.setPosition(0, po.y+bg1.getContentSize().height+bg.getContentSize().height*i);
			addChild(bg);		
		}
	}

	private void initSun() {
		CCSprite sun = CCSprite.sprite("taiyang.png", true);
		sun.setAnchorPoint(0.5f, 1.0f);
		sun.setPosition(winSize.width/2, winSize.height);
		addChild(sun);
		// The sun starts hanging from the top edge and rises 400 points over 5 seconds after the
		// same 2-second delay.
		CCMoveTo moveto = CCMoveTo.action(5, CGPoint.ccp(winSize.width/2, winSize.height+400));
		CCSequence ccsequence = CCSequence.actions(CCDelayTime
				.action_2(2), moveto);
		sun.runAction(ccsequence);
	}

	@Override
	public void onExit() {
		super.onExit();
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		cache.removePlistFrame("finishlayer.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("finishlayer.png");
	}
}
