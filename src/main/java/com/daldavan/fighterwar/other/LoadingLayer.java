/*
 * Shows the current level's intro text on an opaque black layer: a title, the description lines
 * and a "loading" label. About 0.1 s after the layer enters the screen, it switches to the game
 * scene through SceneManager.
 */
package com.daldavan.fighterwar.other;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.gameutil.LevelUtil;
import com.daldavan.fighterwar.manager.SceneManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class LoadingLayer extends CCColorLayer {
	CCBitmapFontAtlas loading;

	protected LoadingLayer(ccColor4B color) {
		super(color);
		// Levels count from 1, so level 1 reads entry 0 of LevelUtil.loading.
		int index=Game.currentGAMESTAGEINT[Game.LEVEL]-1;
		// The first piece is the title and each later piece is one line: "A%B%C" gives title A and
		// the lines B and C.
		String[] pieces=LevelUtil.loading[index].split("%");
		CCBitmapFontAtlas title=CCBitmapFontAtlas.bitmapFontAtlas(pieces[0], "bitmapFontTest4.fnt");
		title.setPosition(CCDirector.sharedDirector().winSize().width/2, CCDirector.sharedDirector().winSize().height-title.getBoundingBox().size.height);
		title.setAnchorPoint(0.5f, 1.0f);
		title.setColor(ccColor3B.ccc3(95, 158, 160));
		addChild(title);
		float firstLineScaleX=0.0f;
		for(int i=1;i<pieces.length;i++){
			CCBitmapFontAtlas content=CCBitmapFontAtlas.bitmapFontAtlas(pieces[i], "bitmapFontTest4.fnt");
			if(i==1){
				// This scale stretches the first line to the full screen width; shorter lines
				// reuse it so they all share one glyph width.
				firstLineScaleX=CCDirector.sharedDirector().winSize().width/content.getContentSize().width;
			}
			// A line of 28 or more characters gets its own full-width scale. For example, on a
			// 480-wide screen with a 400-wide first line, every shorter line uses scaleX 1.2.
			if(pieces[i].length()>=28)
			  content.setScaleX(CCDirector.sharedDirector().winSize().width/content.getContentSize().width);
			else content.setScaleX(firstLineScaleX);
			content.setPosition(0, title.getPosition().y-(i*2+1)*(title.getBoundingBox().size.height));
			content.setAnchorPoint(0.0f, 1.0f);
			content.setColor(ccColor3B.ccc3(95, 158, 160));
			addChild(content);
		}

		loading = CCBitmapFontAtlas.bitmapFontAtlas("loading......", "bitmapFontTest4.fnt");
		loading.setAnchorPoint(0.5f, 0.5f);
		loading.setPosition(CCDirector.sharedDirector().winSize().width/2, this.getContentSize().height/7);
		loading.setColor(ccColor3B.ccc3(95, 158, 160));
		addChild(loading);
	}
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		scene.addChild(new LoadingLayer(ccColor4B.ccc4(0, 0, 0, 255)));
		return scene;
	}
	@Override
	public void onEnter() {
		super.onEnter();
		
		// The change to the game scene is delayed by 0.1 s through an action sequence instead of
		// being made directly in onEnter.
		this.runAction(CCSequence.actions(CCDelayTime.action(0.1f),
				CCCallFunc.action(this, "ccschangeToGame")));
	}
	public void ccschangeToGame() {
		SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Game);
	}

}
