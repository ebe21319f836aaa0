/*
 * Sets up the main menu scene: the constructor loads the main menu and continue sheets into the
 * shared frame cache before creating the GameMenuLayer, and onExit removes both sheets and
 * releases their textures before calling the parent exit.
 */
package com.daldavan.fighterwar.gamescene;

import com.daldavan.fighterwar.gamelayer.GameMenuLayer;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

public class GameMenuScene extends GameBasicScene {
	private GameMenuLayer menulayer;
	public GameMenuScene(){
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("mainmenu.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("gamecontinue.plist");
		menulayer = new GameMenuLayer();
		addChild(menulayer);
	}
	public static GameMenuScene scene(){
		return new GameMenuScene();
	}
	@Override
	public void onExit() {
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("mainmenu.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("mainmenu.png");
		CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("gamecontinue.plist");
		CCTextureCache.sharedTextureCache().releaseTexture("gamecontinue.png");
		super.onExit();
	}
}
