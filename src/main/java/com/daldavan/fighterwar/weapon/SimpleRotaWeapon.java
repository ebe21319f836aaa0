/*
 * Enemy weapon that fires one ENEMYBULLETRECIRCLERED bullet every 2 seconds from its plane's world
 * position. Each bullet is aimed at the MainPlayer singleton's position at that moment, using
 * bullet data built by PlantAndBulletHelper.getBulletData.
 */
package com.daldavan.fighterwar.weapon;

import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.helper.BulletDataHelper;
import com.daldavan.fighterwar.helper.PlantAndBulletHelper;
import com.daldavan.fighterwar.manager.BulletManager;
import com.daldavan.fighterwar.plant.MainPlayer;

import org.cocos2d.types.CGPoint;

/**
 * 直线枪
 */
public class SimpleRotaWeapon extends GameBasicWeapon
{
	protected float timedt;
	/**
	 * Added to the plane's position to get the firing point; initData sets it to zero.
	 */
	protected CGPoint offsetPoint;
	public SimpleRotaWeapon(int weapkind) {
		super(weapkind);
		initData();
	}
	private void initData()
	{
		offsetPoint = CGPoint.zero();
		interval = 2f;
		timedt = 0f;
	}
	@Override
	public boolean updata(float dt) {
		boolean result = false;
		timedt = timedt + dt;
		if (timedt < interval)
		{
			return result;
		}
		// Reset rather than reduced by interval, so any time past the 2 s mark is dropped.
		timedt = 0f;
		result = true;
		CGPoint firePoint = CGPoint.ccpAdd(plane.getPositionWorld(), offsetPoint);
		CGPoint heroPoint = MainPlayer.sharedMainPlayer().getPositionWorld();
		BulletDataHelper data = PlantAndBulletHelper.getBulletData(BulletUtil.ENEMYBULLETRECIRCLERED, firePoint, heroPoint);
		//开始生成子弹
		BulletManager.shareBulletManager().creatBullet(data);
		return result;
	}

	@Override
	public void upgrade() {

	}

}
