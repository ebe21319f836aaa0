package com.daldavan.fighterwar.pool;

import javax.microedition.khronos.opengles.GL10;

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
		// The setDestory value differs for each player bullet tag, and enemy bullets (100 to 104)
		// all use 1.
		switch (tag) {
		case 10:
			bull = new MainPlayerBullet("scattering.png", 10);
			bull.setDestory(10);
			break;
		case 11:
			bull = new MainPlayerBullet("sharp1.png", 11);
			bull.setDestory(30);
			break;
		case 12:
			bull = new LashBullet("laser0_1.png");
			// The laser tags 12, 16 and 17 share the blend of source alpha with destination alpha.
			bull.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,
					GL10.GL_DST_ALPHA));
			bull.setDestory(25);
			break;
		case 13:
			bull = new Missle("missle.png", 13);
			bull.setDestory(30);
			break;
		case 14:
			bull = new HomingMissle("homingmissle.png", 14);
			bull.setDestory(20);
			break;
		case 15:
			bull = new MainPlayerBullet("sharp2.png", 15);
			bull.setDestory(70);
			break;
		case 16:
			bull = new LashBullet("laser0_2.png");
			bull.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,
					GL10.GL_DST_ALPHA));
			bull.setDestory(30);
			break;
		case 17:
			bull = new LashBullet("laser0_3.png");
			bull.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,
					GL10.GL_DST_ALPHA));
			bull.setDestory(35);
			break;
		case 100:
			bull = new EnemyBullet("enemybullet_1.png");
			bull.setDestory(1);
			break;
		case 101:
			bull = new EnemyBullet("enemybullet_2.png");
			bull.setDestory(1);
			break;
		case 102:
			bull = new EnemyBullet("boss12.png");
			bull.setDestory(1);
			break;
		case 103:
			bull = new EnemyBullet("enemybullet.png");
			bull.setDestory(1);
			break;
		case 104:
			bull = new EnemyBullet("boss11.png");
			bull.setDestory(1);
			break;
		}
		// Any tag without a case leaves bull null and throws here.
		bull.setBulletTag(tag);
		return bull;
	}

}
