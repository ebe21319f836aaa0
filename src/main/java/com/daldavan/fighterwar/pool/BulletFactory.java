/*
 * Builds a new bullet for a bullet tag. Each case picks the class and texture and sets a
 * setDestory value. Player shots get 10 to 70, and every enemy bullet gets 1. The tag is then
 * stored on the bullet.
 */
package com.daldavan.fighterwar.pool;

import javax.microedition.khronos.opengles.GL10;

import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.bullet.EnemyBullet;
import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.bullet.HomingMissle;
import com.daldavan.fighterwar.bullet.LashBullet;
import com.daldavan.fighterwar.bullet.MainPlayerBullet;
import com.daldavan.fighterwar.bullet.Missle;

import org.cocos2d.types.ccBlendFunc;

public class BulletFactory implements GamePoolObjectFactory<GameBasicBullet> {

	@Override
	public GameBasicBullet creatObject(int tag) {
		GameBasicBullet bull = null;
		switch (tag) {
		case BulletUtil.PLAYERBULLETSCATTERING:
			bull = new MainPlayerBullet("scattering.png", BulletUtil.PLAYERBULLETSCATTERING);
			bull.setDestory(10);
			break;
		case BulletUtil.PLAYERBULLETSHARP1:
			bull = new MainPlayerBullet("sharp1.png", BulletUtil.PLAYERBULLETSHARP1);
			bull.setDestory(30);
			break;
		case BulletUtil.PLAYERBULLETLASH1:
			bull = new LashBullet("laser0_1.png");
			// Laser bullets are drawn with source factor GL_SRC_ALPHA and destination factor
			// GL_DST_ALPHA instead of the default blend.
			bull.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,
					GL10.GL_DST_ALPHA));
			bull.setDestory(25);
			break;
		case BulletUtil.MISSLE:
			bull = new Missle("missle.png", BulletUtil.MISSLE);
			bull.setDestory(30);
			break;
		case BulletUtil.HOMINGMISSLE:
			bull = new HomingMissle("homingmissle.png", BulletUtil.HOMINGMISSLE);
			bull.setDestory(20);
			break;
		case BulletUtil.PLAYERBULLETSHARP2:
			bull = new MainPlayerBullet("sharp2.png", BulletUtil.PLAYERBULLETSHARP2);
			bull.setDestory(70);
			break;
		case BulletUtil.PLAYERBULLETLASH2:
			bull = new LashBullet("laser0_2.png");
			bull.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,
					GL10.GL_DST_ALPHA));
			bull.setDestory(30);
			break;
		case BulletUtil.PLAYERBULLETLASH3:
			bull = new LashBullet("laser0_3.png");
			bull.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,
					GL10.GL_DST_ALPHA));
			bull.setDestory(35);
			break;
		// The enemy types differ only in texture, and all of them share EnemyBullet and the value
		// 1.
		case BulletUtil.ENEMYBULLETCIRCLEYELLOW:
			bull = new EnemyBullet("enemybullet_1.png");
			bull.setDestory(1);
			break;
		case BulletUtil.ENEMYBULLETLINE:
			bull = new EnemyBullet("enemybullet_2.png");
			bull.setDestory(1);
			break;
		case BulletUtil.ENEMYBULLETRECIRCLERED:
			bull = new EnemyBullet("boss12.png");
			bull.setDestory(1);
			break;
		case BulletUtil.ENEMYBULLETRECIRCLEBLUE:
			bull = new EnemyBullet("enemybullet.png");
			bull.setDestory(1);
			break;
		case BulletUtil.ENEMYBULLETREBIG:
			bull = new EnemyBullet("boss11.png");
			bull.setDestory(1);
			break;
		}
		// An unlisted tag leaves bull null, so this call throws NullPointerException.
		bull.setBulletTag(tag);
		return bull;
	}

}
