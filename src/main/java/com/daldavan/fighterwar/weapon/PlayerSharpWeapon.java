/*
 * Player straight-shot weapon that fires every 0.06 s with a fixed velocity of (0, 16). It cycles
 * through a per-level table of volley patterns, so consecutive volleys can differ in bullet count
 * and spacing. It fires bursts of eight volleys, then stops the MainPlayer's fire for 0.25 s
 * before resuming it. Reaching level 4 switches the bullet tag to PLAYERBULLETSHARP2, and regrade
 * or unequipWeapon return to level 0 and the first tag.
 */
package com.daldavan.fighterwar.weapon;

import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.BulletManager;
import com.daldavan.fighterwar.plant.EnemyBasicBossPlant;
import com.daldavan.fighterwar.plant.EnemyBasicPlane;
import com.daldavan.fighterwar.plant.MainPlayer;

import java.util.ArrayList;

import org.cocos2d.types.CGPoint;

public class PlayerSharpWeapon extends GameBasicWeapon
{
	public static final float velocityOfPlayerBullet = 16.0f;
	private float timeCount = 0.f;
	public float currentTime;
	private int bulletCount = 8;
	/**
	 * Indexed [bulletLevel][sharpIndex][slot], and a null slot fires nothing. Level 0 alternates
	 * one centred bullet with an empty volley, and levels 3 and 4 leave out the centre or the
	 * sides in some rows. Row counts per level are 2, 3, 3, 5 and 5, so a sharpIndex kept from a
	 * lower level stays in range after upgrade.
	 */
	private CGPoint[][][] sharpPosition;
	//子弹标签
	private int sharpWeapTag;
	//子弹速度
	private CGPoint sharpVelocity;
	/**
	 * Row of the current level used by the next volley; it wraps to 0 after the last row.
	 */
	private int sharpIndex;
	
	public PlayerSharpWeapon(int weaponTag)
	{
		super(weaponTag);
		sharpPosition = new CGPoint[][][]{
			{
				{ CGPoint.ccp(0, 0)},
				
				new CGPoint[1]
				
			},
			{
				{ CGPoint.ccp(-0.5f, 0), CGPoint.ccp(0.5f, 0) },
				
				{ CGPoint.ccp(0, 0) },
				
				{ CGPoint.ccp(-0.5f, 0), CGPoint.ccp(0.5f, 0) }
				
			},
			{
				{ CGPoint.ccp(-0.5f, 0), CGPoint.ccp(0.5f, 0) },
				
				{ CGPoint.ccp(-0.5f, 0), CGPoint.ccp(0.5f, 0) },
				
				{ CGPoint.ccp(-0.5f, 0), CGPoint.ccp(0.5f, 0) }
				
			},
			{
				{CGPoint.ccp(-0.8f, 0),CGPoint.ccp(0,0),CGPoint.ccp(0.8f, 0)},
				
				{CGPoint.ccp(-0.8f, 0),CGPoint.ccp(0,0),CGPoint.ccp(0.8f, 0)},
				
				{CGPoint.ccp(-0.8f, 0),null,CGPoint.ccp(0.8f, 0)},
				
				{CGPoint.ccp(-0.8f, 0),null,CGPoint.ccp(0.8f, 0)},
				
				{CGPoint.ccp(-0.8f, 0),CGPoint.ccp(0,0),CGPoint.ccp(0.8f, 0)},
			},
			{
				{null,CGPoint.ccp(0, 0),null},
				
				{null,CGPoint.ccp(0, 0),null},
				
				{null,CGPoint.ccp(0, 0),null},
				
				{null,CGPoint.ccp(0, 0),null},
				
				{null,CGPoint.ccp(0, 0),null}
				
			}
			
		};

		float lengthSharp = PlayerSharpWeapon.velocityOfPlayerBullet;
		bulletLevel = 0;
		sharpWeapTag = BulletUtil.PLAYERBULLETSHARP1;
		sharpVelocity = CGPoint.ccp(0, velocityOfPlayerBullet);
		sharpIndex = 0;
		interval = 0.06f;
		//子弹具体位置
		for (int i = 0; i < sharpPosition.length; i++) {
			for (int j = 0; j < sharpPosition[i].length; j++) {	
				for (int k = 0; k < sharpPosition[i][j].length; k++) {			
					if (sharpPosition[i][j][k]!=null) {
						// Only x is scaled and y is forced to 0; for example, -0.5 becomes an
						// offset of (-8, 0).
						sharpPosition[i][j][k].set(sharpPosition[i][j][k].x * lengthSharp, 0);
					}
				}
			}
		}
	}

	@Override
	public boolean updata(float dt) {
		// While paused, control falls through to return false without advancing currentTime.
		if (timeCount > 0.f) {
			timeCount -= dt;
			if (timeCount <= 0.f) {
				((MainPlayer) plane).resumeFire();
				bulletCount = 8;
			}
		} else {
			
			currentTime += dt;
		
			if (currentTime < interval) {
				return false;
			}
																																																						
			// Counted down before the test, so the eighth volley still fires and then the 0.25 s
			// pause begins.
			bulletCount--;
			
			if (bulletCount == 0) {
				((MainPlayer) plane).stopFire();
				timeCount = 0.25f;
			}
			
			currentTime = 0.f;
			
			CGPoint p;
		
			for (int i = 0; i < sharpPosition[bulletLevel][sharpIndex].length; i++) {
				
				if ((p = sharpPosition[bulletLevel][sharpIndex][i])!=null) {
					
					// Offsets are added to the plane's world position at each volley, so every
					// volley starts from where the plane is at that moment.
					p=CGPoint.ccp(plane.getPositionWorld().x+p.x, plane.getPositionWorld().y+p.y);
					
					BulletManager.shareBulletManager().creatBullet(sharpWeapTag, 0, p, 4.f, sharpVelocity);	
				}
				else
				{
					continue;
				}
			}
			
			sharpIndex++;
			
			if(sharpIndex>=sharpPosition[bulletLevel].length)
				sharpIndex=0;
		
		}
		
     // Reached both after a volley and while waiting, so callers always get false.
     return false;
	}
    
	@Override
	public void upgrade()
	{
		if (bulletLevel < 4)
		bulletLevel++;
		else {
			Game.currentGAMESTAGEINT[Game.SupplyEat]++;
		}
		// Checked after the increment, so the tag switches on the call that reaches 4 and is set
		// again on later calls at that level.
		if(bulletLevel==4)
		sharpWeapTag=BulletUtil.PLAYERBULLETSHARP2;
	}
	
	/**
	 * Same reset of tag, level and row as unequipWeapon, but without the base-class unequip.
	 */
	public void regrade()
	{
		sharpWeapTag=BulletUtil.PLAYERBULLETSHARP1;
		bulletLevel=0;
		sharpIndex = 0;
	}

	@Override
	public void unequipWeapon() {
		super.unequipWeapon();
		sharpWeapTag=BulletUtil.PLAYERBULLETSHARP1;
		bulletLevel=0;
		sharpIndex = 0;
	}

	public void checkBullet(ArrayList<GameBasicBullet> playerlashlist, ArrayList<EnemyBasicPlane> enemyList,
			ArrayList<EnemyBasicBossPlant> bossList, float d) {

	}
	
}
