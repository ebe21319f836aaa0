/*
 * Acts as the scene state machine: changeScene swaps the running cocos2d scene, records the
 * current and previous scene ids, and broadcasts whether ads should show. Every target except the
 * game scene also stops the fire sound and resets SoundManager's currentEffectId to -1. backTo
 * returns false for the menu, dead and load scenes and true otherwise, pausing a running
 * GameMainScene when the game scene is current.
 */
package com.daldavan.fighterwar.manager;

import android.content.Intent;

import com.daldavan.fighterwar.gamescene.GameGlobalScoreScene;
import com.daldavan.fighterwar.gamescene.GameMainScene;
import com.daldavan.fighterwar.gamescene.GameMenuScene;
import com.daldavan.fighterwar.gamescene.GameScoreScene;
import com.daldavan.fighterwar.other.DeadLayer;
import com.daldavan.fighterwar.other.LoadingLayer;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

/**
 * 充当状态机的作用
 */
public class SceneManager {
	/**
	 * 菜单场景
	 */
	public static final int Scene_Menu = 1;
	/**
	 * 游戏场景
	 */
	public static final int Scene_Game = 2;
	/**
	 * 死亡场景
	 */
	public static final int Scene_Dead = 3;
	/**
	 * 加载场景
	 */
	public static final int Scene_Load = 4;
	
	/**
	 * 游戏分数场景
	 */
	public static final int Scene_Score = 5;

	/**
	 * 游戏全局分数场景
	 */
	public static final int Scene_GlobalScore = 6;

	/**
	 * 暂停次数
	 */
	public static final int Pause_Nums = 1;

	public static final int Score_Nums = 1;

	/**
	 * 当前场景记录
	 */
	public int currentScene = Scene_Menu;
	
	/**
	 * 过去场景记录
	 */
	public int preScene = Scene_Menu;
	
	private static SceneManager manager;

	/**
	 * Both counters are public, start at the constants above and are not changed here.
	 */
	public int pauseNum = Pause_Nums;

	public int scoreNum = Score_Nums;


	public static SceneManager shareSceneManager () {
		if (manager == null) {
			manager = new SceneManager();
		}
		return manager;
	}

	private SceneManager() {}
	
	/**
	 * 转换不同的场景
	 * @param newScene 目前要去的场景
	 */
	public void changeScene(int newScene) {
		switch (newScene) {
		// 菜单场景
		case Scene_Menu:
			SoundManager.sharedSoundEngine().stopFireSound();
			// Resetting to -1 after stopping keeps resumeFireSound from restarting the fire sound
			// in the new scene.
			SoundManager.sharedSoundEngine().currentEffectId = -1;
			CCDirector.sharedDirector().replaceScene(GameMenuScene.scene());
			setAds(true);
			break;
		// 游戏场景
		case Scene_Game:
			// The fire sound id is kept, so it can resume during play.
			CCDirector.sharedDirector().replaceScene(GameMainScene.scene());
			setAds(false);
			break;
		// 死亡场景
		case Scene_Dead:
			SoundManager.sharedSoundEngine().stopFireSound();
			SoundManager.sharedSoundEngine().currentEffectId = -1;
			CCDirector.sharedDirector().replaceScene(DeadLayer.scene());
			setAds(true);
			break;
		// 加载场景
		case Scene_Load:
			SoundManager.sharedSoundEngine().stopFireSound();
			SoundManager.sharedSoundEngine().currentEffectId = -1;
			CCDirector.sharedDirector().replaceScene(LoadingLayer.scene());
			setAds(true);

			break;
		// 分数界面
		case Scene_Score :
			SoundManager.sharedSoundEngine().stopFireSound();
			SoundManager.sharedSoundEngine().currentEffectId = -1;
			CCDirector.sharedDirector().replaceScene(new GameScoreScene());
			setAds(true);
			break;
		// 全局分数界面
		case Scene_GlobalScore :
			SoundManager.sharedSoundEngine().stopFireSound();
			SoundManager.sharedSoundEngine().currentEffectId = -1;
			CCDirector.sharedDirector().replaceScene(new GameGlobalScoreScene());
			setAds(true);
			break;
		// An unknown id changes no scene, yet the ids below are still updated.
		default:
			break;
		}
		// preScene becomes the scene that was current before this call.
		preScene = currentScene;
		currentScene = newScene;
	}

	public void setAds(boolean isShow) {
		Intent mIntent = new Intent("com.daldavan.fighterwar.ads");
		if (isShow) {
			// The flag is the String "1" or "0", not a boolean, so the receiver must read it as a
			// String extra.
			mIntent.putExtra("isShow", "1");

		} else {
			mIntent.putExtra("isShow", "0");
		}
		CCDirector.sharedDirector().getActivity().sendBroadcast(mIntent);

	}

	public void setInterstitialAds(boolean isShowInterstitial) {
		Intent mIntent = new Intent("com.daldavan.fighterwar.ads");
		// Unlike setAds, this flag is a boolean extra under another key on the same action.
		mIntent.putExtra("isShowInterstitial", isShowInterstitial);
		CCDirector.sharedDirector().getActivity().sendBroadcast(mIntent);
	}

	public boolean backTo() {
		switch (currentScene) {
		case Scene_Menu:
		case Scene_Dead:
		case Scene_Load:
			return false;
		case Scene_Game:
			CCScene scene = CCDirector.sharedDirector().getRunningScene();
				// True is returned even if the running scene is not a GameMainScene.
				if (scene instanceof GameMainScene) {
					((GameMainScene) scene).pauseGame();
				}
				return true;
		// The score scenes and unknown ids also return true.
		default:
			return true;
		}
	}

}
