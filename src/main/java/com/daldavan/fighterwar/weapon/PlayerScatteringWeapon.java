/*
 * Player spread-shot weapon. Each frame, updata adds up elapsed time and fires one volley through
 * the shared BulletManager every 0.15 s. The volley's offsets, angles and velocities come from the
 * table row chosen by bulletLevel (0 to 4). The constructor turns the unit offsets and degree
 * angles into pixel offsets and velocity vectors once. After eight volleys it calls stopFire on
 * the plane, waits 0.3 s and then calls resumeFire, so plane must be a MainPlayer.
 */
package com.daldavan.fighterwar.weapon;

import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.BulletManager;
import com.daldavan.fighterwar.plant.Enemy;
import com.daldavan.fighterwar.plant.MainPlayer;

import org.cocos2d.types.CGPoint;

public class PlayerScatteringWeapon extends GameBasicWeapon {
	// 4-4 即弹幕间隔时间
	public float interval;
	// 4-3 子弹产生间隔计时器
	public float currentTime;
	
	public float velocityOfPlayerBullet; //16
	public float soundInterval; //声音一个区间
	public float soundTime; //声音时间

	/**
	 * Rows are indexed by bulletLevel and must match the length of the same row in
	 * scatteringPosition, because updata walks both with one index. The degree value is also
	 * passed to creatBullet as the bullet's rotation.
	 */
	private static float[][] scatteringRotate = {
		{0.f,0.f},
		{-15.f, 0.f, 15.f},
		{-16.f, -8.f, 0.f, 8.f, 16.f},
		{-15.f, -15.f, 0.f, 0.f, 15.f, 15.f},
		{-16.f, -16.f, -8.f, -8.f, 0.f, 0.f, 8.f, 8.f, 16.f, 16.f}
	}; //弹幕角度
	
	private CGPoint[][] scatteringParam = new CGPoint[scatteringRotate.length][];
	
	/**
	 * Unit offsets from the plane, scaled by 16 in the constructor; for example, level 1's (-1, 0)
	 * becomes (-16, 0).
	 */
	private CGPoint[][] scatteringPosition = new CGPoint[][]{
		{CGPoint.ccp(-0.5f, 0.f), CGPoint.ccp(0.5f, 0.f),},
		{CGPoint.ccp(-1.f,0.f), CGPoint.ccp(0.f, 2.f), CGPoint.ccp(1.f, 0.f)},
		{CGPoint.ccp(-2.0f, 0.f), CGPoint.ccp(-1.0f, 1.0f), CGPoint.ccp(0.f, 2.0f), CGPoint.ccp(1.0f, 1.0f), CGPoint.ccp(2.0f, 0.f)},
		{CGPoint.ccp(-2.5f,0.0f), CGPoint.ccp(-1.5f, 0.0f), CGPoint.ccp(-0.5f, 2.0f), CGPoint.ccp(0.5f, 2.0f), CGPoint.ccp(1.5f, 0.0f), CGPoint.ccp(2.5f, 0.0f)},
		{CGPoint.ccp(-3.7f,0.f),  CGPoint.ccp(-2.9f,0.f), CGPoint.ccp(-2.1f,1.0f), CGPoint.ccp(-1.3f,1.0f), CGPoint.ccp(-0.5f, 2.0f), CGPoint.ccp(0.5f, 2.0f), CGPoint.ccp(1.3f, 1.0f), CGPoint.ccp(2.1f, 1.0f), CGPoint.ccp(2.9f,0.f), CGPoint.ccp(3.7f,0.f)}
	};//弹幕位置数据
	
	/**
	 * Seconds left in the pause after a burst; while it is above zero, updata fires nothing and
	 * returns false.
	 */
	private float timeCount = 0.f;
	
	/**
	 * Volleys left in the current burst; reset to 8 when the pause ends.
	 */
	private int bulletCount = 8;
	
	BulletManager bulletManager;
	
	public PlayerScatteringWeapon(int weaponKind)
	{
		super(weaponKind);
		bulletLevel = 0;
		
		velocityOfPlayerBullet = 16.0f;
		interval = 0.15f; // 发射间隔时间
		
		currentTime = 0.f; //当前时间
		
		float lengthScattering = velocityOfPlayerBullet;
		int i = 0;
		int j = 0;

		for (i = 0; i < scatteringPosition.length; i++) {
			for (j = 0; j < scatteringPosition[i].length; j++) {
				scatteringPosition[i][j].set(scatteringPosition[i][j].x * lengthScattering,scatteringPosition[i][j].y * lengthScattering);
			}
		}
		for (i = 0; i < scatteringParam.length; i++) {
			scatteringParam[i] = new CGPoint[scatteringRotate[i].length];
			for (j = 0; j < scatteringParam[i].length; j++) {
				// Turns degrees into a vector of length 16 with x = sin and y = cos, so 0° points
				// straight along +y; for example, -15° gives about (-4.14, 15.45).
				scatteringParam[i][j] = CGPoint.ccp((float) (Math.sin(Math.PI * scatteringRotate[i][j] / 180.0) * velocityOfPlayerBullet),(float) (Math.cos(Math.PI * scatteringRotate[i][j]/ 180.0) * velocityOfPlayerBullet));
			}
		}
	}
	
	public boolean updata(float dt) {

		if (timeCount > 0.f) {
			timeCount -= dt;
			if (timeCount <= 0.f) {
				((MainPlayer) plane).resumeFire();
				bulletCount = 8;
			}
			return false;
		} else {
			// 4-1 时间累加
			currentTime += dt;
			soundTime += dt;

			// 4-2 与子弹时间间隔进行比较，如果没到子弹发射时间，跳过
			if (currentTime < interval) {
				return false;
			}

			// 4-3 到了子弹发射时间，先清0
			currentTime = 0.f;
			// Counted down before the test, so the eighth volley still fires and then starts the
			// 0.3 s pause, giving about 1.2 s of firing per burst.
			bulletCount--;

			if (bulletCount == 0) {
				((MainPlayer) plane).stopFire();
				timeCount = 0.3f;
			}
			
			//开始生成子弹
			bulletManager = BulletManager.shareBulletManager();
			CGPoint planePoint = plane.getPositionWorld();
			// The row length comes from scatteringPosition, so level 0 fires 2 bullets per volley,
			// then 3, 5 and 6, and 10 at level 4.
			int len = scatteringPosition[bulletLevel].length;
			for (int i = 0; i < len; i++) {
				bulletManager.creatBullet(BulletUtil.PLAYERBULLETSCATTERING,scatteringRotate[bulletLevel][i],CGPoint.ccpAdd(planePoint, scatteringPosition[bulletLevel][i]),4.f,scatteringParam[bulletLevel][i]);
			}
			return true;
		}
	}
	
	/**
	 * 玩家武器升级
	 */
	public void upgrade() {
		// Caps bulletLevel at 4, the last row of every table; later pickups increment
		// Game.currentGAMESTAGEINT[Game.SupplyEat] instead.
		if (bulletLevel < 4) bulletLevel++;
		else Game.currentGAMESTAGEINT[Game.SupplyEat]++;
	}

	/**
	 * 装备武器
	 * 
	 * @param plane
	 */
	public void equipweapon(Enemy plane) {
		super.equipweapon(plane);
	}

	/**
	 * 卸载武器
	 */
	public void unequipWeapon() {
		super.unequipWeapon();
		// Resets only the level and the shot timer; timeCount and bulletCount keep their current
		// values.
		bulletLevel = 0;
		currentTime = 0.f;
	}

}
