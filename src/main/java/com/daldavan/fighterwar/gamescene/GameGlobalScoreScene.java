/*
 * Scene whose only content is a GlobalScore layer, added when the scene is constructed.
 */
package com.daldavan.fighterwar.gamescene;

import com.daldavan.fighterwar.other.GlobalScore;

import org.cocos2d.layers.CCScene;

public class GameGlobalScoreScene extends CCScene {
	public GameGlobalScoreScene(){
		addChild(new GlobalScore());
	}
	@Override
	public void onExit() {
		super.onExit();
	}
}
