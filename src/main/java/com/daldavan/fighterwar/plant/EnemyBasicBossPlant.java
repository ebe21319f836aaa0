/*
 * Abstract boss enemy built from an EnemyBossAttr. Its string arrays are parsed into path ids,
 * per-stage hp values and path speeds, and its weapon id grid becomes a grid of inactive weapons
 * mounted at the boss origin. The sprite is anchored at its top centre, so setPositionWorld lowers
 * the world point by half the height to the visual centre. setContectRect then builds a box around
 * that point. Damage from bullets and from player contact only lowers hp, and updata is empty
 * here.
 */
package com.daldavan.fighterwar.plant;

import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.weapon.GameBasicWeapon;
import com.daldavan.fighterwar.weapon.WeaponFactory;

import org.cocos2d.types.CGPoint;

public abstract class EnemyBasicBossPlant extends Enemy{
	protected GameBasicWeapon[][] weapons;  
	
	protected int[] statushp;
	protected int[] pathID;
	
	protected float[] pathspeed;
	protected int appearpathid;
	private   int score;
	protected float contacthalfx;
	protected float contacthalfy;
	@Override
	public void setPositionWorld() {
		positionWorld.set(this.getPositionRef().x,
				this.getPositionRef().y-lengthHalf);
	}
	
	@Override
	public void setContectRect() {
		// The box is half the sprite width by 40% of its height. For example, a 200x160 boss at
		// (240,700) has its world point at (240,620) and the rect (190,588,100,64).
		rectWorld.set(positionWorld.x-contacthalfx ,positionWorld.y - contacthalfy, 
				contacthalfx*2,contacthalfy*2);
	}
	
	protected boolean isDestory ;
	
	public EnemyBasicBossPlant(EnemyBossAttr enemyBossAttr) {
		super(enemyBossAttr.getTexture());
		parseBoss(enemyBossAttr);
		isDestory = false;
		this.setAnchorPoint(0.5f, 1.0f);
		// These use the half sizes set in the superclass constructor, so they must come after
		// super.
		contacthalfx = widthHalf*0.5f;
		contacthalfy = lengthHalf * 0.4f;
	}

	private void parseBoss(EnemyBossAttr enemyBossAttr) {
		this.appearpathid = enemyBossAttr.getAppearpathid();
		String[] pathstringid = enemyBossAttr.getPathid();
		pathID = new int[pathstringid.length];
		for (int i = 0; i < pathstringid.length; i++) {
			// Integer.valueOf throws NumberFormatException on any non-numeric entry. The same
			// applies to hp, and Float.valueOf to the speeds.
			pathID[i] = Integer.valueOf(pathstringid[i]);
		}
		Integer[][] weapids = enemyBossAttr.getBasicWeap();
		weapons = new GameBasicWeapon[weapids.length][];
		for (int i = 0; i < weapids.length; i++) {
			weapons[i] = new GameBasicWeapon[weapids[i].length];
			for (int j = 0; j < weapids[i].length; j++) {
				GameBasicWeapon weap = WeaponFactory.getWeapon(weapids[i][j]);
				// Each weapon is mounted at zero offset and stays inactive until something calls
				// setActiving(true).
				weap.equipweaponoffset(this, CGPoint.zero());
				weap.setActiving(false);
				weapons[i][j] = weap;
			}
		}
		String[] hpstringid = enemyBossAttr.getStatushp();
		statushp = new int[hpstringid.length];
		for (int i = 0; i < hpstringid.length; i++) {
			statushp[i] =Integer.valueOf(hpstringid[i]);
		}
		String[] speedstringid = enemyBossAttr.getSpeed();
		pathspeed = new float[speedstringid.length];
		for (int i = 0; i < speedstringid.length; i++) {
			pathspeed[i] =Float.valueOf(speedstringid[i]);
		}
		score = enemyBossAttr.getScore();
	}

	@Override
	public void updata(float d) {
	}


	
	public boolean isDestory() {
		return isDestory;
	}

	public void setDestory(boolean isDestory) {
		this.isDestory = isDestory;
	}
	
	public void contactplayer() {
		// Touching the player costs a fixed 5 hp. The death result is discarded, and isDestory is
		// not set here.
		reduceLife(5);
	}

	public void contactBullet(GameBasicBullet bullet) {
		// Bullet damage comes from getDestory, and the death result is likewise discarded.
		reduceLife(bullet.getDestory());
	}
	
	public int getScore() {
		return score;
	}
}
