/*
 * Builds the gameplay scene. The constructor loads every sprite sheet the current stage needs into
 * the shared frame cache, then adds the main game layer, the menu layer and the pause layer as
 * tagged children. The stage number read from Game.currentGAMESTAGEINT at Game.LEVEL picks the
 * animation, enemy and boss sheets, and their names are kept in static fields so onExit can unload
 * the same set. pauseGame and resumeGame pass the pause state on to the layers and switch the ad
 * flags on the shared SceneManager.
 */
package com.daldavan.fighterwar.gamescene;

import android.annotation.SuppressLint;

import com.daldavan.fighterwar.gamelayer.GameAnimationLayer;
import com.daldavan.fighterwar.gamelayer.GameMainLayer;
import com.daldavan.fighterwar.gamelayer.MainMenuLayer;
import com.daldavan.fighterwar.gamelayer.PauseMenuLayer;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;
import com.daldavan.fighterwar.plant.EnemyConst;

import java.util.ArrayList;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;

/**
 * 游戏的主界面
 * @function 其实是一个空的界面，但是这个界面是所有层的总要父容器
 */
@SuppressLint("DefaultLocale")
public class GameMainScene extends GameBasicScene {
	public GameMainLayer mainlayer;//主游戏界面
	private MainMenuLayer mainmenulayer;//暂停、设置、分数等界面
	private PauseMenuLayer pauselayer;
	/**
	 * Tags given to the three child layers so each can be looked up again by tag; the values must
	 * stay distinct.
	 */
	public static final int gamemainlayer=0;
	public static final int mainmenuLayer=1;
	public static final int pausemenuLayer=2;
	/**
	 * 存储动画数据
	 */
	public static int[] animationIds;
	/**
	 * Both this field and animationIds are static, so building another GameMainScene replaces what
	 * an earlier one stored, and onExit sets this list to null.
	 */
	public static ArrayList<String> changeableName;//多变的敌机、boss名字
	public GameMainScene(){
		// The sheets are loaded first and initGameMainScene runs last, so every frame is already
		// in the shared cache before any layer is constructed.
		initPlist();//插入关卡需要加载的plist数据
		initBooms();//插入需要用到的boom数据
		initAnimation();//加载动画
		initMiddlePlane();//插入中型飞机的plist
		initGameMainScene();//处理所有图层
	}
	/**
	 * @function 加载当前关卡所需的动画plist数据
	 */
	private void initAnimation(){
		// Stage numbers start at 1, so stage 3 reads row 2 of GameAnimationLayer.animationName;
		// ids {5, 12} would load animation5.plist and animation12.plist.
		int stageIndex=Game.currentGAMESTAGEINT[Game.LEVEL]-1;
		animationIds =GameAnimationLayer.animationName[stageIndex];
		CCSpriteFrameCache cache=CCSpriteFrameCache.sharedSpriteFrameCache();
		for(int j=0;j<animationIds.length;j++){
			String animationsName = String.format("animation%d", animationIds[j]);
			cache.addSpriteFrames(animationsName+".plist");
		}
	}
	/**
	 * 将各主要图层加入到该界面中
	 */
	private void initGameMainScene(){
		mainlayer=new GameMainLayer();
		mainlayer.setTag(gamemainlayer);
		addChild(mainlayer);
		mainmenulayer=new MainMenuLayer();
		mainmenulayer.setTag(mainmenuLayer);
		addChild(mainmenulayer);
		pauselayer=new PauseMenuLayer();
		pauselayer.setTag(pausemenuLayer);
		addChild(pauselayer);
		// If the game layer can already start at construction, the menu layer is told at once
		// instead of waiting for a later canStart call.
		if(mainlayer.getCanStart()){
			canStart();
		}
	}
	private void initPlist(){
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("gamelayer.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("gamepause.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("dangban.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("daodanyanwu.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("bullettp.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("heroplant.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("plane.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("bulletboom.plist");
		// Only stage 7 loads the stone explosion sheet; removePlist tests the same stage value, so
		// that value must not change before onExit.
		if (Game.currentGAMESTAGEINT[Game.LEVEL]==7) {
			CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("stoneBoom.plist");
		}
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("boomkill.plist");
	}
	/**
	 * 获取中小波的多变敌机的名字
	 */
	private void initMiddlePlane(){
		changeableName=new ArrayList<String>();
		// This local array shadows the static field, which is why the adds below are qualified
		// with the class name.
		String[] changeableName=EnemyConst.levelenemys[Game.currentGAMESTAGEINT[Game.LEVEL]-1];
		for( String name:changeableName){
			CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(name);
			GameMainScene.changeableName.add(name);
		}
		// The boss sheet is named by the stage number itself, so stage 4 gives bosstp_4.plist; it
		// is recorded with the enemy sheets so that removePlanePlist unloads it too.
		String bos=String.format("bosstp_%d.plist",Game.currentGAMESTAGEINT[Game.LEVEL]);
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(bos);
		GameMainScene.changeableName.add(bos);
	}
	private void initBooms(){
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("booms_0.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("booms_1.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("boomnew_2.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("booms_3.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("booms_6.plist");
	}
	public void gameWin(){
		mainmenulayer.setWin(true);
	}
	public void canStart(){
		mainmenulayer.setCanStart(true);
	}
	public static GameMainScene scene(){
		return new GameMainScene();
	}
	public void pauseGame(){
		// Pausing happens only after the game can start and before it is won; otherwise the call
		// does nothing.
		if(mainlayer.getCanStart())
		if(!mainlayer.getWin()){
			mainmenulayer.pauseGame();
			mainlayer.pauseGame();
			pauselayer.statusvisible();
			SceneManager.shareSceneManager().setAds(true);
			//插页广告的剩余次数
			if(SceneManager.shareSceneManager().pauseNum>=1){
				SceneManager.shareSceneManager().setInterstitialAds(true);
				SceneManager.shareSceneManager().pauseNum--;
			}
		}
	}
	 public void resumeGame(){
		 // Clears the ad flag set in pauseGame; the interstitial counter is not given back.
		 SceneManager.shareSceneManager().setAds(false);
		 mainmenulayer.resumeGame();
		 mainlayer.resumeGame();
		 pauselayer.statusinvisible();
	 }
	 @Override
	 public void onExit() {
		 // The parent exit runs first, then the stage's sheets are unloaded; the list is cleared
		 // and nulled afterwards, so any later call to removePlanePlist skips it.
		 super.onExit();
		 removePlist();
		 removeBoomPlist();
		 removePlanePlist();
		 changeableName.clear();
		 changeableName=null;
		 SoundManager.sharedSoundEngine().stopFireSound();
		 System.gc();
	 }
	 private void removePlist(){
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("gamelayer.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("gamelayer.png");
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("gamepause.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("gamepause.png");
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("dangban.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("dangban.png");
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("daodanyanwu.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("daodanyanwu.png");
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("bullettp.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("bullettp.png");
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("heroplant.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("heroplant.png");
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("plane.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("plane.png");
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("bulletboom.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("bulletboom.png");
		 if (Game.currentGAMESTAGEINT[Game.LEVEL]==7) {
			 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("stoneBoom.plist");
			 CCTextureCache.sharedTextureCache().releaseTexture("stoneBoom.png");
		}
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("boomkill.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("boomkill.png");
	 }
	 private void removePlanePlist(){
		 // When the list is null, nothing is unloaded here, the animation sheets included.
		 if(changeableName!=null){
			 int lenght=changeableName.size();
			 for(int i=0;i<lenght;i++){
				 String plistName= changeableName.get(i);
				 // Each name must contain a dot, because the texture name is everything before the
				 // first one: bosstp_4.plist releases bosstp_4.png. With no dot, indexOf gives -1
				 // and substring throws.
				 int head=plistName.indexOf(".");
				 String picName=plistName.substring(0, head);
				 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame(plistName);
				 CCTextureCache.sharedTextureCache().releaseTexture(picName+".png");
			 }
			 changeableName.clear();
			 // The animation sheets are released from the static animationIds, the same array
			 // initAnimation loaded from.
			 if(animationIds!=null)
			 for(int j=0;j<animationIds.length;j++){
					String animationsName = String.format("animation%d", animationIds[j]);
					CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame(animationsName+".plist");
					CCTextureCache.sharedTextureCache().releaseTexture(animationsName+".png");
				}
		 }
	 }
	 private void removeBoomPlist(){
		 // Mirrors initBooms; each texture name is written out by hand and must match its sheet.
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("booms_0.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("booms_0.png");
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("booms_1.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("booms_1.png");
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("boomnew_2.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("boomnew_2.png");
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("booms_3.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("booms_3.png");
		 CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("booms_6.plist");
		 CCTextureCache.sharedTextureCache().releaseTexture("booms_6.png");
	 }
}
