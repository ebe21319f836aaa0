/*
 * Owns pooled bullets for every enemy and player bullet type and places them on the game layer
 * when fired. attchLayer must run first: it stores the layer used by pullBullet and pre-adds each
 * pooled bullet to the layer, and for the three lash types it takes every bullet out through
 * newObject and parks it in the layer helper's lash lists. Firing goes through either creatBullet
 * overload into pullBullet, which picks the pool by tag, initialises motion and calls showBullet;
 * pushBullet returns a bullet to the pool its tag names. end clears all pools and drops the shared
 * instance, while gameend only drops it.
 */
package com.daldavan.fighterwar.manager;

import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.gamelayer.GameMainLayer;
import com.daldavan.fighterwar.gameutil.MapUtil;
import com.daldavan.fighterwar.helper.BulletDataHelper;
import com.daldavan.fighterwar.pool.BulletFactory;
import com.daldavan.fighterwar.pool.GamePool;

import org.cocos2d.types.CGPoint;

/**
 *  
 * @ClassName  BulletManager  
 * @Description 子弹管理
 */
public class BulletManager {
	/**
	 * One pool per bullet tag; the first five are enemy bullets, the rest player bullets, with
	 * capacities set in initPool.
	 */
	private GamePool<GameBasicBullet> enemybulletYellowPool, enemybulletRedPool,enemybulletBluePool,enemybulletBigPool,enemybulletLinePool,//敌机子弹
					playerbulletscatteringPool,playerbulletsharp1Pool,playerbulletsharp2Pool,playerbulletlash1Pool,playerbulletlash2Pool,playerbulletlash3Pool,playerbulletmisslePool,playerbullethomingmisslePool;//主角子弹
	private BulletFactory factory = new BulletFactory();
	/**
	 * Shared instance, created by shareBulletManager and reset to null by end or gameend.
	 */
	private static BulletManager manager ;
	/**
	 * Set only by attchLayer; pullBullet dereferences it, so firing before attchLayer fails.
	 */
	private GameMainLayer layer;
	private BulletManager() {
		initPool();
	}
	public static BulletManager shareBulletManager(){
		if(manager==null){
			manager = new BulletManager();
		}
		return manager;
	}
	/**
	 * Capacities: 64 for each enemy type and the first sharp type, 32 for the second sharp type,
	 * 180 for each lash type, 16 for each missile type and 256 for scattering.
	 */
	private void initPool() {
		enemybulletYellowPool = new GamePool<GameBasicBullet>(factory,64,BulletUtil.ENEMYBULLETCIRCLEYELLOW);
		enemybulletRedPool = new GamePool<GameBasicBullet>(factory,64,BulletUtil.ENEMYBULLETRECIRCLERED);
		enemybulletBluePool = new GamePool<GameBasicBullet>(factory,64,BulletUtil.ENEMYBULLETRECIRCLEBLUE);
		enemybulletBigPool = new GamePool<GameBasicBullet>(factory,64,BulletUtil.ENEMYBULLETREBIG);
		enemybulletLinePool = new GamePool<GameBasicBullet>(factory,64,BulletUtil.ENEMYBULLETLINE);
		playerbulletlash1Pool = new GamePool<GameBasicBullet>(factory,180,BulletUtil.PLAYERBULLETLASH1);
		playerbulletlash2Pool = new GamePool<GameBasicBullet>(factory,180,BulletUtil.PLAYERBULLETLASH2);
		playerbulletlash3Pool = new GamePool<GameBasicBullet>(factory,180,BulletUtil.PLAYERBULLETLASH3);
		playerbulletmisslePool = new GamePool<GameBasicBullet>(factory,16,BulletUtil.MISSLE);
		playerbullethomingmisslePool = new GamePool<GameBasicBullet>(factory,16,BulletUtil.HOMINGMISSLE);
		playerbulletscatteringPool = new GamePool<GameBasicBullet>(factory,256,BulletUtil.PLAYERBULLETSCATTERING);
		playerbulletsharp1Pool = new GamePool<GameBasicBullet>(factory,64,BulletUtil.PLAYERBULLETSHARP1);
		playerbulletsharp2Pool = new GamePool<GameBasicBullet>(factory,32,BulletUtil.PLAYERBULLETSHARP2);
	}
	/**
	 * Unpacks a fire request; a tag of -1 means nothing is fired, and a null speed vector makes
	 * enemy bullets fall back to the scalar speed.
	 */
	public void creatBullet(BulletDataHelper dataHelper){
		if(dataHelper.getBulletTag()==-1)return;
		CGPoint position = dataHelper.getFirePosition();
		int bullettag = dataHelper.getBulletTag();
		float rotation = dataHelper.getRotation();
		float bulletspeed = dataHelper.getBulletspeed();
		CGPoint bulletspeeddins = dataHelper.getBulletspeedVector();
		boolean isHaveSpeedDins = bulletspeeddins!=null;
		pullBullet(bullettag, rotation, position, bulletspeed, bulletspeeddins,isHaveSpeedDins);
	}
	/**
	 * Same path as the helper overload, for callers that already hold the values; tag -1 is again
	 * a no-op.
	 */
	public void creatBullet(int bullettag,float rotation,CGPoint firePosition,float bulletspeed,CGPoint bulletspeeddins){
		if(bullettag==-1)return;
		boolean isHaveSpeedDins = bulletspeeddins!=null;
		pullBullet(bullettag, rotation, firePosition, bulletspeed, bulletspeeddins,isHaveSpeedDins);
	}
	/**
	 * Dispatches on the tag: the pool for that tag supplies the bullet, initData sets its motion,
	 * and the bullet is then shown at position on the stored layer.
	 */
	private void pullBullet(int bullettag,float rotation,CGPoint position,float bulletspeed,CGPoint bulletspeeddins,boolean isHaveSpeedDins ){
		GameBasicBullet bullet =null;
		// Starts as true and is cleared only by the enemy cases, so an unknown tag never reaches
		// showBullet anyway and every player tag is shown as the hero's.
		boolean isHero = true;
		switch (bullettag) {
		// Player bullets always use rotation plus the vector; bulletspeed and isHaveSpeedDins are
		// ignored for them.
		case BulletUtil.PLAYERBULLETSCATTERING:
			bullet = playerbulletscatteringPool.newObject(bullettag);
			if(bullet!=null){
				bullet.initData(rotation, bulletspeeddins);
			}
			break;
		case BulletUtil.PLAYERBULLETSHARP1:
			bullet = playerbulletsharp1Pool.newObject(bullettag);
			if(bullet!=null){
				bullet.initData(rotation, bulletspeeddins);
			}
			break;
		case BulletUtil.PLAYERBULLETLASH1:
			bullet = playerbulletlash1Pool.newObject(bullettag);
			if(bullet!=null){
				bullet.initData(rotation, bulletspeeddins);
			}
			break;
		// Missiles take only the speed vector; rotation and scalar speed are not passed.
		case BulletUtil.MISSLE:
			bullet = playerbulletmisslePool.newObject(bullettag);
			if(bullet!=null){
				bullet.initData(bulletspeeddins);
			}
			break;
		case BulletUtil.HOMINGMISSLE:
			bullet = playerbullethomingmisslePool.newObject(bullettag);
			if(bullet!=null){
				bullet.initData(bulletspeeddins);
			}
			break;
		case BulletUtil.PLAYERBULLETSHARP2:
			bullet = playerbulletsharp2Pool.newObject(bullettag);
			if(bullet!=null){
				bullet.initData(rotation, bulletspeeddins);
			}
			break;
		case BulletUtil.PLAYERBULLETLASH2:
			bullet = playerbulletlash2Pool.newObject(bullettag);
			if(bullet!=null){
				bullet.initData(rotation, bulletspeeddins);
			}
			break;
		case BulletUtil.PLAYERBULLETLASH3:
			bullet = playerbulletlash3Pool.newObject(bullettag);
			if(bullet!=null){
				bullet.initData(rotation, bulletspeeddins);
			}
			break;
		// Enemy bullets use the vector when one was given and otherwise rotation plus scalar
		// speed, for example a null vector with speed 5 calls initData(rotation, 5).
		case BulletUtil.ENEMYBULLETCIRCLEYELLOW:
			isHero= false;
			bullet = enemybulletYellowPool.newObject(bullettag);
			if(bullet!=null){
				if(isHaveSpeedDins){
					bullet.initData(rotation, bulletspeeddins);
				}else{
					bullet.initData(rotation, bulletspeed);
				}
			}
			break;
		case BulletUtil.ENEMYBULLETLINE:
			isHero= false;
			bullet = enemybulletLinePool.newObject(bullettag);
			if(bullet!=null){
				if(isHaveSpeedDins){
					bullet.initData(rotation, bulletspeeddins);
				}else{
					bullet.initData(rotation, bulletspeed);
				}
			}
			break;
		case BulletUtil.ENEMYBULLETRECIRCLERED:
			isHero= false;
			bullet = enemybulletRedPool.newObject(bullettag);
			if(bullet!=null){
				if(isHaveSpeedDins){
					bullet.initData(rotation, bulletspeeddins);
				}else{
					bullet.initData(rotation, bulletspeed);
				}
			}
			break;
		case BulletUtil.ENEMYBULLETRECIRCLEBLUE:
			isHero= false;
			bullet = enemybulletBluePool.newObject(bullettag);
			if(bullet!=null){
				if(isHaveSpeedDins){
					bullet.initData(rotation, bulletspeeddins);
				}else{
					bullet.initData(rotation, bulletspeed);
				}
			}
			break;
		case BulletUtil.ENEMYBULLETREBIG:
			isHero= false;
			bullet = enemybulletBigPool.newObject(bullettag);
			if(bullet!=null){
				if(isHaveSpeedDins){
					bullet.initData(rotation, bulletspeeddins);
				}else{
					bullet.initData(rotation, bulletspeed);
				}
			}
			break;
		}

		// A null bullet (unknown tag, or nothing from the pool) is simply not shown.
		if(bullet!=null){
			layer.showBullet(bullet, position, isHero);
		}
	}
	/**
	 * Chooses the pool from the tag carried by the bullet; the lash tags have no case, so a lash
	 * bullet passed here is left as it is.
	 */
	public void pushBullet(GameBasicBullet bullet){
		int tag = bullet.getBulletTag();
		switch (tag) {
		case BulletUtil.PLAYERBULLETSCATTERING:
			playerbulletscatteringPool.free(bullet);
			break;
		case BulletUtil.PLAYERBULLETSHARP1:
			playerbulletsharp1Pool.free(bullet);
			break;
		case BulletUtil.MISSLE:
			playerbulletmisslePool.free(bullet);
			break;
		case BulletUtil.HOMINGMISSLE:
			playerbullethomingmisslePool.free(bullet);
			break;
		case BulletUtil.PLAYERBULLETSHARP2:
			playerbulletsharp2Pool.free(bullet);
			break;
			
		case BulletUtil.ENEMYBULLETCIRCLEYELLOW:
			enemybulletYellowPool.free(bullet);
			break;
		case BulletUtil.ENEMYBULLETLINE:
			enemybulletLinePool.free(bullet);
			break;
		case BulletUtil.ENEMYBULLETRECIRCLERED:
			enemybulletRedPool.free(bullet);
			break;
		case BulletUtil.ENEMYBULLETRECIRCLEBLUE:
			enemybulletBluePool.free(bullet);
			break;
		case BulletUtil.ENEMYBULLETREBIG:
			enemybulletBigPool.free(bullet);
			break;

		}
	}

	/**
	 * Clears every pool and drops the instance, so the next shareBulletManager call builds new
	 * pools that need attchLayer again.
	 */
	public void end() {
		enemybulletYellowPool.clear();
		enemybulletRedPool.clear();
		enemybulletBluePool.clear();
		enemybulletBigPool.clear();
		enemybulletLinePool.clear();
		playerbulletscatteringPool.clear();
		playerbulletsharp1Pool.clear();
		playerbulletsharp2Pool.clear();
		playerbulletlash1Pool.clear();
		playerbulletlash2Pool.clear();
		playerbulletlash3Pool.clear();
		playerbulletmisslePool.clear();
		playerbullethomingmisslePool.clear();
		manager = null;
	}
	/**
	 * Drops the shared instance without clearing its pools.
	 */
	public static void gameend() {
		manager = null;
	}
	/**
	 * Storing the layer before initBullet matters: initBullet and later pullBullet both use it.
	 */
	public void attchLayer(GameMainLayer gameMainLayer){
		layer = gameMainLayer;
		initBullet();
	}
	/**
	 * Pre-adds pooled bullets to the layer by slot index 0 to initialCapacitym - 1, skipping empty
	 * slots.
	 */
	private void initBullet() {
		GameBasicBullet bullet;
		// Both missile pools are flagged isAddInSheet, tagged MapUtil.gameDaodan and added
		// directly at z-order MapUtil.gameBullet, unlike the other types, which go through
		// showBulletTest.
		for (int i = 0; i < playerbulletmisslePool.initialCapacitym; i++) {
			bullet = playerbulletmisslePool.getObject(i);
			if(bullet!=null){
				bullet.isAddInSheet = true;
				bullet.setTag(MapUtil.gameDaodan);
				layer.addChild(bullet,MapUtil.gameBullet);
			}
		}
		for (int i = 0; i < playerbullethomingmisslePool.initialCapacitym; i++) {
			bullet = playerbullethomingmisslePool.getObject(i);
			if(bullet!=null){
				bullet.setTag(MapUtil.gameDaodan);
				bullet.isAddInSheet = true;
				layer.addChild(bullet,MapUtil.gameBullet);
			}
		}
		for (int i = 0; i < playerbulletscatteringPool.initialCapacitym; i++) {
			bullet = playerbulletscatteringPool.getObject(i);
			if(bullet!=null){
				layer.showBulletTest(bullet);
			}
		}
		for (int i = 0; i < playerbulletsharp1Pool.initialCapacitym; i++) {
			bullet = playerbulletsharp1Pool.getObject(i);
			if(bullet!=null){
				layer.showBulletTest(bullet);
			}
		}
		for (int i = 0; i < playerbulletsharp2Pool.initialCapacitym; i++) {
			bullet = playerbulletsharp2Pool.getObject(i);
			if(bullet!=null){
				layer.showBulletTest(bullet);
			}
		}
		// Lash pools use newObject instead of getObject, called initialCapacitym times (180 per
		// pool), and each bullet obtained is also stored in the matching layer.helper lash list.
		for (int i = 0; i < playerbulletlash1Pool.initialCapacitym; i++) {
			bullet = playerbulletlash1Pool.newObject(BulletUtil.PLAYERBULLETLASH1);
			if(bullet!=null){
				layer.showBulletTest(bullet);
				layer.helper.playerlashlist1.add(bullet);
			}
		}
		for (int i = 0; i < playerbulletlash2Pool.initialCapacitym; i++) {
			bullet = playerbulletlash2Pool.newObject(BulletUtil.PLAYERBULLETLASH2);
			if(bullet!=null){
				layer.showBulletTest(bullet);
				layer.helper.playerlashlist2.add(bullet);
			}
		}
		for (int i = 0; i < playerbulletlash3Pool.initialCapacitym; i++) {
			bullet = playerbulletlash3Pool.newObject(BulletUtil.PLAYERBULLETLASH3);
			if(bullet!=null){
				layer.showBulletTest(bullet);
				layer.helper.playerlashlist3.add(bullet);
			}
		}
		for (int i = 0; i < enemybulletYellowPool.initialCapacitym; i++) {
			bullet = enemybulletYellowPool.getObject(i);
			if(bullet!=null){
				layer.showBulletTest(bullet);
			}
		}
		for (int i = 0; i < enemybulletRedPool.initialCapacitym; i++) {
			bullet = enemybulletRedPool.getObject(i);
			if(bullet!=null){
				layer.showBulletTest(bullet);
			}
		}
		for (int i = 0; i < enemybulletBluePool.initialCapacitym; i++) {
			bullet = enemybulletBluePool.getObject(i);
			if(bullet!=null){
				layer.showBulletTest(bullet);
			}
		}
		for (int i = 0; i < enemybulletBigPool.initialCapacitym; i++) {
			bullet = enemybulletBigPool.getObject(i);
			if(bullet!=null){
				layer.showBulletTest(bullet);
			}
		}
		for (int i = 0; i < enemybulletLinePool.initialCapacitym; i++) {
			bullet = enemybulletLinePool.getObject(i);
			if(bullet!=null){
				layer.showBulletTest(bullet);
			}
		}
	}
}
