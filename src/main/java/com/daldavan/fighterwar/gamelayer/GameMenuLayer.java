/*
 * Shows the start screen: a background, the StartItems panel at the origin, and a
 * GameChooseContinueLayer parked one screen width to the right. Calling start slides the items off
 * to the left and the chooser in, and back reverses both moves.
 */
package com.daldavan.fighterwar.gamelayer;

import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.other.StartItems;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class GameMenuLayer extends GameBasicLayer {
	private CCSprite spritebg;
	private StartItems startItems;
	private GameChooseContinueLayer chooseLayer;

	public GameMenuLayer() {
		spritebg = CCSprite.sprite("bg.jpg");
		spritebg.setAnchorPoint(0, 0);
		spritebg.setPosition(0, 0);
		addChild(spritebg);
		initLayer();
		initGameChooseLayer();
	}
	
	private void initGameChooseLayer(){
		chooseLayer = new GameChooseContinueLayer();
		chooseLayer.setAnchorPoint(0, 0);
		chooseLayer.setPosition(CCDirector.sharedDirector().winSize().width, 0);
		addChild(chooseLayer);
	}

	private void initLayer() {
		startItems = new StartItems();
		startItems.setAnchorPoint(0, 0);
		startItems.setPosition(0, 0);
		addChild(startItems);
		// Each time this menu is built, the pause counter goes back to Pause_Nums.
		SceneManager.shareSceneManager().pauseNum = SceneManager.Pause_Nums;
	}

	public void start() {
		// Both call-funcs are instant, so the two moves start together and run at the same time
		// (0.1 s and 0.5 s).
		runAction(CCSequence.actions(CCCallFunc.action(this, "ccsMove"),
				CCCallFunc.action(this, "ccsMoveDone")));
	}

	public void ccsMove() {
		startItems.runAction(CCMoveTo.action(0.1f, CGPoint.ccp(
				-CCDirector.sharedDirector().winSize().width, 0)));
	}

	public void ccsMoveDone() {
		chooseLayer.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(0, 0)));
	}

	public void ccsBack() {
		startItems.runAction(CCMoveTo.action(0.5f, CGPoint.ccp(0, 0)));
	}

	public void ccsBackDone() {
		chooseLayer.runAction(CCMoveTo.action(0.1f, CGPoint.ccp(
				CCDirector.sharedDirector().winSize().width, 0)));
	}

	public void back() {
		runAction(CCSequence.actions(CCCallFunc.action(this, "ccsBackDone"),
				CCCallFunc.action(this, "ccsBack")));
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	@Override
	public void onExit() {
		super.onExit();

		spritebg.removeFromParentAndCleanup(true);
		// The background texture is released when the menu exits, so it is reloaded the next time
		// the menu is built.
		CCTextureCache.sharedTextureCache().releaseTexture("bg.jpg");
	}

}
