/*
 * Runs one playing stage: the constructor reads lives, bombs, score, level and distance already
 * moved from the shared array Game.currentGAMESTAGEINT, then builds the background, the shared
 * managers, the intro animation, the player and an animation layer. Each frame, update passes
 * through a chain of early returns: game over, player off screen, pause, all stages finished,
 * stage won, boss destroyed. It then runs either the play loop or the intro. The managers and
 * GameMainHelper call back into this layer to show planes, bullets and booms and to change lives,
 * bombs and score. Those counts are copied into the shared array and into the MainMenuLayer found
 * by tag in the running scene.
 */
package com.daldavan.fighterwar.gamelayer;

import android.view.MotionEvent;

import com.daldavan.fighterwar.boom.BoomBasic;
import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.gamescene.GameMainScene;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.gameutil.MapUtil;
import com.daldavan.fighterwar.helper.GameMainHelper;
import com.daldavan.fighterwar.helper.PlantTriggerHelper;
import com.daldavan.fighterwar.helper.TaskTriggerHelper;
import com.daldavan.fighterwar.manager.BoomManager;
import com.daldavan.fighterwar.manager.BulletManager;
import com.daldavan.fighterwar.manager.MapManager;
import com.daldavan.fighterwar.manager.PathManager;
import com.daldavan.fighterwar.manager.PlantManager;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;
import com.daldavan.fighterwar.other.FinishBitmapFont;
import com.daldavan.fighterwar.plant.EnemyBasicBossPlant;
import com.daldavan.fighterwar.plant.EnemyBasicPlane;
import com.daldavan.fighterwar.plant.MainPlayer;
import com.daldavan.fighterwar.weapon.WeaponFactory;

import java.util.List;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class GameMainLayer extends GameBasicLayer implements UpdateCallback {
	private MainPlayer player;
	private GamebackLayer bgLayer;
	public GameMainHelper helper;
	private PlantManager plantManager;
	private MapManager mapManager;

	private GameStartAnimeLayer startLayer;

	private boolean isCanStart;

	private String levelName;

	private CGPoint begainPoint = null;
	private CGPoint resultPoint = null;

	private int heroLifes;
	private int boomCount;
	private int currentscore;
	private int preScore;

	private boolean isGameOver;
	private boolean isGameWin;
	private boolean isFinishAllStage;
	public boolean isUnBeatable;
	private boolean isPause;

	private GameAnimationLayer aniamtionLayer;

	/**
	 * The order matters: helper is only assigned inside initManager, and both initStartAnime and
	 * initMainPlayer dereference it, so either one placed before initManager would fail.
	 */
	public GameMainLayer() {
		initStatus();
		initWeaponFactory();
		initBgLayer();
		initManager();
		initStartAnime(); 
		initMainPlayer();
		initAnimationLayer();
	}

	private void initAnimationLayer() {
		// LEVEL is 1-based, so level 1 passes 0.
		aniamtionLayer = new GameAnimationLayer(Game.currentGAMESTAGEINT[Game.LEVEL] - 1);
		// Shifting the layer down by the stored moved distance lets a resumed stage line up with
		// where it was left.
		aniamtionLayer.setPosition(-30, -Game.currentGAMESTAGEINT[Game.HASMOVEDINS]);
		addChild(aniamtionLayer,1);
	}

	private void initStartAnime() {
		// Past the intro distance the intro is skipped: the background speed is set and play
		// starts at once, and startLayer stays null. The update method only reads startLayer while
		// isCanStart is false.
		if (helper.getMovedis() > GameStartAnimeLayer.jiaBanLenth) {
			Game.velocityOfBgMove = 1.5f;
			isCanStart = true;
		} else {
			startLayer = new GameStartAnimeLayer();
			addChild(startLayer, 4);

		}
	}

	private void initBgLayer() {
		bgLayer = new GamebackLayer();
		addChild(bgLayer, 0);
	}

	private void initStatus() {
		isCanStart = false;
		isGameOver = false;
		isGameWin = false;
		isFinishAllStage = false;
		isUnBeatable = false;
		isPause = false;
		heroLifes = Game.currentGAMESTAGEINT[Game.LIFE];
		boomCount = Game.currentGAMESTAGEINT[Game.BOOMCOUT];
		// preScore is the score earned before this level, which changeScore subtracts to get this
		// level's score; for LEVEL 3 it sums currentLevelScore[0] and [1]. This test uses >= while
		// initStartAnime uses >, so at exactly jiaBanLenth the two disagree.
		if (Game.currentGAMESTAGEINT[Game.HASMOVEDINS] >= GameStartAnimeLayer.jiaBanLenth) {
			for (int i = 0; i < Game.currentGAMESTAGEINT[Game.LEVEL] - 1; i++)
				preScore += Game.currentLevelScore[i];
		} else {
			preScore = Game.currentGAMESTAGEINT[Game.SCORE];
		}
		currentscore = Game.currentGAMESTAGEINT[Game.SCORE];
	}

	/**
	 * Builds five buttons that all call ccsUp and are told apart by tags 0 to 4. It also adds two
	 * labels at the same spot as button 4, with exactly one visible, matching isUnBeatable.
	 */
	private void initButtom() {
		CCSprite sp1 = CCSprite.sprite("add.png", true);
		CCSprite sp2 = CCSprite.sprite("add_1.png", true);
		CCMenuItemSprite ccsUp = CCMenuItemSprite.item(sp1, sp2, this, "ccsUp");

		CCSprite sp3 = CCSprite.sprite("jian.png", true);
		CCSprite sp4 = CCSprite.sprite("jian_1.png", true);
		CCMenuItemSprite ccsDown = CCMenuItemSprite.item(sp3, sp4, this,
				"ccsUp");

		CCSprite sp5 = CCSprite.sprite("feiadd.png", true);
		CCSprite sp6 = CCSprite.sprite("feiadd_1.png", true);
		CCMenuItemSprite feiadd = CCMenuItemSprite.item(sp5, sp6, this,
				"ccsUp");

		CCSprite sp7 = CCSprite.sprite("feiadd.png", true);
		CCSprite sp8 = CCSprite.sprite("feiadd_1.png", true);
		CCMenuItemSprite feiadd1 = CCMenuItemSprite.item(sp7, sp8, this,
				"ccsUp");

		beatableText = CCBitmapFontAtlas.bitmapFontAtlas("Beatable",
				"bitmapFontTest4.fnt");
		unBeatableText = CCBitmapFontAtlas.bitmapFontAtlas("UnBeatable",
				"bitmapFontTest4.fnt");

		CCSprite sp9 = CCSprite.sprite("feiadd.png", true);
		CCSprite sp10 = CCSprite.sprite("feiadd_1.png", true);
		CCMenuItemSprite feiadd2 = CCMenuItemSprite.item(sp9, sp10, this,
				"ccsUp");

		ccsUp.setTag(0);
		ccsDown.setTag(1);
		feiadd.setTag(2);
		feiadd1.setTag(3);
		feiadd2.setTag(4);

		feiadd.setPosition(100, 700);
		feiadd1.setPosition(100, 600);
		feiadd2.setPosition(400, 750);

		beatableText.setAnchorPoint(0.5f, 0.5f);
		beatableText.setPosition(400, 750);
		unBeatableText.setAnchorPoint(0.5f, 0.5f);
		unBeatableText.setPosition(400, 750);

		beatableText.setVisible(!isUnBeatable);
		unBeatableText.setVisible(isUnBeatable);

		addChild(beatableText, 7);
		addChild(unBeatableText, 7);

		ccsUp.setPosition(400, 600);
		ccsDown.setPosition(400, 700);

		CCMenu buttom = CCMenu.menu(ccsUp, ccsDown, feiadd, feiadd1, feiadd2);
		addChild(buttom, 6);
		buttom.setPosition(0, 0);

	}

	/**
	 * Both labels are assigned only in initButtom, the same method that creates the button whose
	 * handler (tag 4) toggles them.
	 */
	CCBitmapFontAtlas beatableText, unBeatableText;

	public void ccsUp(Object sender) {
		CCMenuItemSprite btn = (CCMenuItemSprite) sender;
		switch (btn.getTag()) {
		case 0:
			player.upgradeWeapon();
			break;
		case 1:
			player.redugradeWeapon();
			break;
		case 2:
			// Tag 2 spawns a task of 50 planes of plant tag 1 on path 0, with diffx 200 and total
			// time 5.
			TaskTriggerHelper trigger0 = new TaskTriggerHelper();
			trigger0.setAppearpathTag(0);
			trigger0.setCount(50);
			trigger0.setDiffx(200);
			trigger0.setPlantTag(1);
			trigger0.setTotaltime(5);
			plantManager.creatTask(trigger0);
			break;
		case 3:
			player.supplytest();
			break;
		case 4:
			isUnBeatable = !isUnBeatable;
			beatableText.setVisible(isUnBeatable ? false : true);
			unBeatableText.setVisible(isUnBeatable);
			break;
		}

	}

	private void initWeaponFactory() {
		WeaponFactory.initWeaponFactory();
	}

	private void initMainPlayer() {
		player = MainPlayer.sharedMainPlayer();
		helper.addPlayer(player, 5);
	}

	private void initManager() {
		PathManager.sharePathManager().getSavedPoints(
				PathManager.getPath(1));
		// The helper needs this layer attached before initSprites, and levelName below reads
		// helper.getLevel(), so this must come before the map manager is set up.
		helper = GameMainHelper.shareGameHelper();
		helper.attachLayer(this);
		helper.initSprites();

		levelName = Game.LEVELSPEIZHI[helper.getLevel()];
		mapManager = MapManager.shareMapManager();
		mapManager.initLevel(levelName);
		
		
		plantManager = PlantManager.sharePlantManager();
		// The layer is attached before initPlants, following the same attach-then-init order as
		// the helper.
		plantManager.attachLayer(this);
		plantManager.initPlants();
		
		BulletManager.shareBulletManager().attchLayer(this);
		BoomManager.shareBoomManager().attchLayer(this);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Touch and the per-frame update stay off for the first 0.3 s, until ccsonEnter runs.
		runAction(CCSequence.actions(CCDelayTime.action_2(0.3f),
				CCCallFunc.action(this, "ccsonEnter")));
	}

	public void ccsonEnter() {
		setIsTouchEnabled(true);
		schedule(this);
	}

	public void update(float delta) {
		// The checks are ordered by priority, and each one that matches ends the frame.
		if (checkOver())
			return;
		if (player.isPlayerOutScreen())
			return;

		if (isPause)
			return;

		if (isFinishAllStage)
			return;

		// After a win the player flies out while triggers and the helper keep running. The return
		// keeps the normal play loop, with its player and plant updates, from running.
		if (isGameWin) {

			player.flyOut(this);
			player.changeShawon();
			checkTrigger();
			helper.checkupdata(delta);
			return;
		}

		if (helper.isBossDestory())
			return;
		if (isCanStart) {
			player.setLiziVisible(false);
			checkTrigger();
			checkPlayer(delta);
			checkPlantManager(delta);
			checkHelper(delta);
			checkBgGround(delta);
			checkAnimationLayer();
			return;
		}
		// Intro path: the backgrounds scroll and the player moves to its destination only once
		// startLayer reports getDangban.
		startLayer.checkJiaban(this);
		if (startLayer.getDangban()) {
			checkBgGround(delta);
			helper.checkChangeBg();
			player.setLiziVisible(true);
			player.moveToDes(delta);
			checkAnimationLayer();
		}
	}

	private void checkAnimationLayer() {
		 aniamtionLayer.checkChangeBg();
	}

	/**
	 * Only a true value notifies the parent, which must be a GameMainScene or the cast fails.
	 */
	public void setCanStart(boolean isCanStart) {
		this.isCanStart = isCanStart;
		if (this.isCanStart) {
			GameMainScene scene = (GameMainScene) getParent();
			scene.canStart();
		}
	}

	public boolean getCanStart() {
		return isCanStart;
	}

	private void checkPlayer(float delta) {
		player.updata(delta);

	}

	@Override
	public void onExit() {
		super.onExit();
		// Updates and actions stop first, then every shared manager, the player singleton, the
		// helper and the weapon factory get end().
		this.unschedule(this);
		this.stopAllActions();
		MainPlayer.sharedMainPlayer().end();
		MapManager.shareMapManager().end();
		PlantManager.sharePlantManager().end();
		BulletManager.shareBulletManager().end();
		PathManager.sharePathManager().end();
		helper.end();
		BoomManager.shareBoomManager().end();
		WeaponFactory.end();
	}

	private boolean checkOver() {
		// Setting isGameOver alone is not enough; helper.checkBoomCount() must also return true
		// before the scene changes.
		boolean isOver = isGameOver && helper.checkBoomCount() ? true : false;
		if (isOver)
			gameover();
		return isOver;
	}

	public void gameover() {
		SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Dead);
	}

	/**
	 * The fire sound is stopped and the scene is told first; the win layer carrying the current
	 * score appears 1 s later.
	 */
	public void ccsgamewin() {
		SoundManager.sharedSoundEngine().stopFireSound();
		SoundManager.sharedSoundEngine().currentEffectId = -1;
		((GameMainScene) getParent()).gameWin();
		runAction(CCSequence.actions(CCDelayTime.action_2(1.0f),
				CCCallFunc.action(this, "ccsWin")));
	}

	public void ccsWin() {
		addChild(new GameWinLayer(currentscore), 20);
	}

	private void checkPlantManager(float delta) {
		plantManager.update(delta);
	}

	private void checkHelper(float delta) {
		// This maps player x to an offset shared through a static: x=240 gives 0, x=0 gives 60,
		// x=480 gives -60. It is written before helper.checkupdata runs in the same frame.
		GameMainHelper.xdiff = (240 - player.getPositionRef().x) / 240
				* 60;
		helper.checkupdata(delta);
		helper.checkChangeBg();
		helper.checkBossAppear();
	}

	private void checkBgGround(float delta) {
		bgLayer.checkChangeBg();
	}

	private void checkTrigger() {
		// Triggers come from the map manager by moved distance and are passed straight to the
		// plant manager as plant or task spawns.
		float moveDis = helper.getMovedis();
		PlantTriggerHelper planttrigger = mapManager.checkPlantMoveDis(moveDis);
		plantManager.creatPlant(planttrigger);
		TaskTriggerHelper task = mapManager.checkTaskMoveDis(moveDis);
		plantManager.creatTask(task);
	}

	/**
	 * The show methods below only forward to the helper, which places the sprites.
	 */
	public void showPlant(EnemyBasicPlane plant) {
		helper.showPlant(plant);
	}

	public void showPlantTest(EnemyBasicPlane plant) {
		helper.showPlantTest(plant);
	}

	public void showBulletTest(GameBasicBullet bullet) {
		helper.showBulletTest(bullet);
	}

	public void showBullet(GameBasicBullet bullet, CGPoint pos,
			boolean isPlayer) {
		helper.showHeroBulet(bullet, pos, isPlayer);
	}

	public void showBoom(BoomBasic bom) {
		helper.showBoom(bom);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Touch coordinates are converted to GL space. A touch inside the menu layer's bomb sprite
		// is consumed here, so it never reaches the player.
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		MainMenuLayer menulayer = (MainMenuLayer) CCDirector.sharedDirector()
				.getRunningScene().getChildByTag(GameMainScene.mainmenuLayer);
		if (CGRect.containsPoint(menulayer.getBoomsp().getBoundingBox(),
				location))
			return true;
		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));

		MainMenuLayer menulayer = (MainMenuLayer) CCDirector.sharedDirector()
				.getRunningScene().getChildByTag(GameMainScene.mainmenuLayer);

		if (CGRect.containsPoint(menulayer.getBoomsp().getBoundingBox(),
				location))
			return true;

		// Movement is relative: each move sends the offset from the previous point, so dragging
		// from (100,200) to (110,195) gives (10,-5). The first move after a touch only records the
		// point.
		if (begainPoint != null) {
			resultPoint = CGPoint.ccpSub(location, begainPoint);
			player.setDes(resultPoint);
		}
		begainPoint = location;

		return super.ccTouchesMoved(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		// Clearing the point keeps the next drag from jumping by the distance between two separate
		// touches.
		begainPoint = null;

		return super.ccTouchesEnded(event);
	}

	public void ccsGameOver() {
		isGameOver = true;
	}

	public void gameWin() {
		SoundManager.sharedSoundEngine().playEffect(SoundManager.heroRun);
		// Level 9 ends the game: the background is removed, the finish layer is shown, and a text
		// layer is added 4 s later. Other levels only set isGameWin, which update then handles.
		if (Game.currentGAMESTAGEINT[Game.LEVEL] == 9) {
			isFinishAllStage = true;
			MainPlayer.sharedMainPlayer().getShadow().setVisible(false);
			removeChild(bgLayer, true);
			((GameMainScene) getParent()).gameWin();
			GameFinishLayer layer = new GameFinishLayer();
			addChild(layer, 4);
			runAction(CCSequence.actions(CCDelayTime.action_2(4.0f),
					CCCallFunc.action(this, "ccsGameFinish")));
			player.finish(this);
			return;
		}
		isGameWin = true;
		player.setLiziVisible(true);
	}

	public void ccsGameFinish() {
		addChild(new FinishBitmapFont(), 10);
	}

	public boolean getWin() {
		return isGameWin;
	}

	public void resumeGame() {
		isPause = false;
		// Fire sound resumes only once play has started and the player is not in the middle of
		// losing a life.
		if (getCanStart() && !player.isReduceLife())
			SoundManager.sharedSoundEngine().resumeFireSound();
		this.resumeSchedulerAndActions();
		aniamtionLayer.resumeGame();
		// Of the enemy planes, only those that are supply or middle planes are resumed one by one
		// here, matching pauseGame.
		for (EnemyBasicPlane plane : helper.enemyList) {
			if (plane.enemyAttr.supply || plane.isMiddlePlane)
				plane.resumeSchedulerAndActions();
		}
		for (EnemyBasicBossPlant plant : helper.bossList) {
			plant.resumeSchedulerAndActions();
		}

		for (BoomBasic bom : helper.boomlist) {
			bom.resume();
		}
		
		if(helper.lashBtn!=null)
			helper.lashBtn.resumeSchedulerAndActions();

		// Missiles tagged gameDaodan also have their child nodes resumed.
		for (int j = 0; j < helper.playerbulletlist.size(); j++) {
			GameBasicBullet bullet = helper.playerbulletlist.get(j);
			if (bullet.getTag() == MapUtil.gameDaodan) {
				List<CCNode> nodes = bullet.getChildren();
				if (nodes != null)
					for (int i = 0; i < nodes.size(); i++)
						nodes.get(i).resumeSchedulerAndActions();
			}
		}

		player.resumeSchedulerAndActions();

		setIsTouchEnabled(true);
	}

	public void pauseGame() {
		// The isPause flag stops update's logic, and the scheduler pause stops the layer's own
		// actions. The same set of nodes is paused as resumeGame resumes, and touch is turned off.
		isPause = true;
		SoundManager.sharedSoundEngine().pauseSound();
		this.pauseSchedulerAndActions();
		aniamtionLayer.pauseGame();
		for (EnemyBasicPlane plane : helper.enemyList) {
			if (plane.enemyAttr.supply || plane.isMiddlePlane)
				plane.pauseSchedulerAndActions();
		}
		for (EnemyBasicBossPlant plant : helper.bossList) {
			plant.pauseSchedulerAndActions();
		}

		for (BoomBasic bom : helper.boomlist) {
			bom.pause();
		}
		
		if(helper.lashBtn!=null)
			helper.lashBtn.pauseSchedulerAndActions();

		for (int j = 0; j < helper.playerbulletlist.size(); j++) {
			GameBasicBullet bullet = helper.playerbulletlist.get(j);
			if (bullet.getTag() == MapUtil.gameDaodan) {
				List<CCNode> nodes = bullet.getChildren();
				if (nodes != null)
					for (int i = 0; i < nodes.size(); i++) {
						if (nodes.get(i) != null)
							nodes.get(i).pauseSchedulerAndActions();
					}
			}
		}

		player.pauseSchedulerAndActions();
		setIsTouchEnabled(false);
	}

	/**
	 * Returns true only when no lives are left. In that case game over is scheduled after a one
	 * second delay and the count stays at 0. Otherwise one life is used and the stored stage copy
	 * in the LIFE slot is kept in step. While unbeatable, this always returns false.
	 */
	public boolean checkPlayerLife() {
		boolean isOutOfLives = false;
		if (isUnBeatable)
			return isOutOfLives;
		if (heroLifes == 0) {
			SoundManager.sharedSoundEngine().playEffect(SoundManager.PLAYERDEAD);
			// ccsGameOver only sets isGameOver; the scene change happens later, in update through
			// checkOver.
			runAction(CCSequence.actions(CCDelayTime.action_2(1.0f),
					CCCallFunc.action(this, "ccsGameOver")));
			isOutOfLives = true;
		} else {
			heroLifes--;
			Game.currentGAMESTAGEINT[Game.LIFE]--;
			changeMenuLifeCount();
		}
		return isOutOfLives;
	}

	public void checkheroBoomShow(int tag) {

		// With no bombs left this does nothing at all, neither sound nor menu update.
		if (boomCount == 0)
			return;

		boomCount--;

		CGSize winSize = CCDirector.sharedDirector().winSize();

		if (tag == 6)
			SoundManager.sharedSoundEngine().playEffect(SoundManager.BOOMDROP);

		// The bomb is placed at the screen centre horizontally and two thirds up; on a 480x800
		// screen that is (240, 533.3).
		helper.initBoom(tag,
				CGPoint.ccp(winSize.width / 2, winSize.height * 2 / 3), 1.0f);

		changeMenuBoomCount(tag);
	}

	public void addBoomCount(int tag) {
		// The count is capped at 5, but the menu is refreshed even when the cap stops the
		// increment.
		if (boomCount < 5)
			boomCount++;
		changeMenuBoomCount(tag);
	}

	public void reBoomCount() {
		// This resets the count to 3 regardless of how many bombs are left.
		boomCount = 3;
		Game.currentGAMESTAGEINT[Game.BOOMCOUT] = boomCount;
		MainMenuLayer menulayer = (MainMenuLayer) CCDirector.sharedDirector()
				.getRunningScene().getChildByTag(GameMainScene.mainmenuLayer);
		menulayer.readdBoom();
	}

	private void changeMenuBoomCount(int tag) {
		Game.currentGAMESTAGEINT[Game.BOOMCOUT] = boomCount;
		MainMenuLayer menulayer = (MainMenuLayer) CCDirector.sharedDirector()
				.getRunningScene().getChildByTag(GameMainScene.mainmenuLayer);
		menulayer.changBoom(boomCount, tag);
	}

	private void changeMenuLifeCount() {
		MainMenuLayer menulayer = (MainMenuLayer) CCDirector.sharedDirector()
				.getRunningScene().getChildByTag(GameMainScene.mainmenuLayer);
		menulayer.changeLifes(heroLifes);
	}

	public void changeScore(int score) {
		// Example: with preScore 1000 and currentscore 1200, adding 50 gives 1250. The level slot
		// LEVEL-1 becomes 250 and the shared SCORE becomes 1250.
		currentscore += score;
		Game.currentLevelScore[Game.currentGAMESTAGEINT[Game.LEVEL] - 1] = currentscore
				- preScore;
		MainMenuLayer menulayer = (MainMenuLayer) CCDirector.sharedDirector()
				.getRunningScene().getChildByTag(GameMainScene.mainmenuLayer);
		Game.currentGAMESTAGEINT[Game.SCORE] = currentscore;
		menulayer.changeScores(currentscore);
	}

}
