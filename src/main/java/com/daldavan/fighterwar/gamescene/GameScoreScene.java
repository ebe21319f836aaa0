/*
 * Shows the score screen: it loads the score sheet, adds a ScoreLayer on an opaque white
 * background, and requests an interstitial ad while SceneManager.scoreNum is at least 1, using up
 * one each time. On exit the sheet is removed and its texture released.
 */
package com.daldavan.fighterwar.gamescene;

import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.other.ScoreLayer;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.ccColor4B;

/**
 * 分数层所用的scene
 *
 */
public class GameScoreScene extends CCScene {
	public GameScoreScene(){
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("gamescore.plist");
		addChild(new ScoreLayer(ccColor4B.ccc4(255, 255, 255, 255)));
		if(SceneManager.shareSceneManager().scoreNum>=1){
			SceneManager.shareSceneManager().setInterstitialAds(true);
			SceneManager.shareSceneManager().scoreNum--;
		}
	}
	@Override
	public void onExit() {
		super.onExit();
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("gamescore.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("gamescore.png");
	}
}
