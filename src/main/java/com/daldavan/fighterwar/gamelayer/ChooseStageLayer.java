/*
 * Builds a stage-select menu of eight bitmap-font labels. Tapping one stores its stage number in
 * the shared game-state array and asks the scene manager to switch to the loading scene.
 */
package com.daldavan.fighterwar.gamelayer;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.SceneManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;

/**
 * 选关界面
 * 
 */
public class ChooseStageLayer extends CCLayer {

	public ChooseStageLayer() {
		CCMenu menu = CCMenu.menu();
		for (int i = 0; i < 8; i++) {
			CCBitmapFontAtlas atlas = CCBitmapFontAtlas.bitmapFontAtlas("" + (i + 1) + "关 ",
					"bitmapFontTest4.fnt");
			CCMenuItemSprite menuItem = CCMenuItemSprite.item(atlas, atlas, this, "ccsStartGame");
			// The zero-based index travels as the tag so that ccsStartGame can tell which label
			// was tapped.
			menuItem.setTag(i);
			// Labels are centred horizontally and spaced 70 points apart, from y 100 for stage 1
			// up to y 590 for stage 8.
			menuItem.setPosition(CCDirector.sharedDirector().winSize().width / 2, i * 70 + 100);
			menu.addChild(menuItem);
		}
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	public void ccsStartGame(Object sender) {
		int stage = ((CCNode) sender).getTag();
		// Tag 0..7 becomes stage 1..8 in the LEVEL slot.
		Game.currentGAMESTAGEINT[Game.LEVEL] = stage + 1;
		SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Load);
	}

	public static CCScene scene() {
		CCScene scene = CCScene.node_2();
		scene.addChild(new ChooseStageLayer());
		return scene;
	}

}
