/*
 * Base for ordinary enemy planes. The constructor builds the weapon set from the attribute record
 * and hides the sprite, and subclasses place the plane with initData and call checkWeapon while it
 * flies. Hits from bullets or the player drain lives until enemyDesory hides it, spawns an
 * explosion, adds score, removes it from the game helper and may drop a supply. With a weapon-loop
 * value of 2 the plane alternates between its first two weapons.
 */
package com.daldavan.fighterwar.plant;

import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.helper.GameMainHelper;
import com.daldavan.fighterwar.weapon.GameBasicWeapon;
import com.daldavan.fighterwar.weapon.WeaponFactory;

import org.cocos2d.types.CGPoint;

public abstract class EnemyBasicPlane extends Enemy {

	/**
	 * One slot per entry of attr.weapon; an id of -1 leaves the slot null, and checkWeapon skips
	 * null slots.
	 */
	protected GameBasicWeapon[] weapon;
	public final EnemyConst.EnemyAttr enemyAttr;
	protected CGPoint currentPoint;
	public boolean isShowing;

	//weapon
	private int weaponLoop;
	private int currentWeapon;
	private int loopBulletTime;
	private int timeCount;
	public boolean isMiddlePlane;
	public boolean isAddSheet;
	public int boomTag;
	public boolean isStone;

	public EnemyBasicPlane(EnemyConst.EnemyAttr enemyAttr) {
		super(enemyAttr.texture);
		this.enemyAttr=enemyAttr;
		initAttr(enemyAttr);
		initVisibleStatus();
	}

	private void initVisibleStatus() {
		setVisible(false);
	}

	private void initAttr(EnemyConst.EnemyAttr attr) {
		weaponLoop=attr.weaploop;
		currentWeapon=0;
		weapon=new GameBasicWeapon[attr.weapon.length];
		for (int i = 0; i < attr.weapon.length; i++) {
			if(attr.weapon[i]!=-1){
				weapon[i]=WeaponFactory.getWeapon(attr.weapon[i]);
				weapon[i].equipweapon(this);
				// In alternating mode only slot 0 starts active.
				if(i!=currentWeapon&&weaponLoop==2){
					weapon[i].setActiving(false);
				}
			}
		}
	}

	public boolean isShowing() {
		return isShowing;
	}

	public void setShowing(boolean isShowing) {
		this.isShowing = isShowing;
	}

	public int getPlantTag(){
		return enemyAttr.tag;
	}

	public boolean isMiddlePlane() {
		return isMiddlePlane;
	}

	public void setMiddlePlane(boolean isMiddlePlane) {
		this.isMiddlePlane = isMiddlePlane;
	}

	protected void checkWeapon(float d){
		for (int i = 0; i < weapon.length; i++) {
			if(weapon[i]!=null&&weapon[i].isActiving()){
				this.loopBulletTime++;
				// The counter advances once per active weapon, and a weapon fires only in the
				// first 40 of each 120 counts; e.g. 119 becomes 120, wraps to 0 and fires, while
				// counts 40 to 119 stay silent.
				if((this.loopBulletTime%120)<40){
					this.loopBulletTime = this.loopBulletTime%120;
					weapon[i].updata(d);
				}
			}
		}
		// Every 60 calls the active weapon flips between slots 0 and 1, so both slots must hold
		// weapons in this mode.
		if(weaponLoop==2){
			timeCount++;
			if(timeCount%60==0){
				timeCount=0;
				weapon[currentWeapon].setActiving(false);
				weapon[1-currentWeapon].setActiving(true);
				currentWeapon=1-currentWeapon;
			}
		}
	}

	public void setHide(){
		stopAllActions();
		isShowing = false;
		setVisible(false);
		getShadow().setVisible(false);
	}
	
	public void enemyDesory(){
		setHide();
		GameMainHelper helper =GameMainHelper.shareGameHelper();
		helper.initBoom(getBoomTag(), getPositionWorld(), 1.5f);
		helper.changeScore(enemyAttr.score);
		helper.removeEnemy(this);
		if(enemyAttr.isSupply){
			Supply supply=new Supply(31+getIndex());
			supply.setPosition(positionWorld);
			helper.addSupply(supply);
		}
	}
	
	public int getIndex() {
		int index=0;
		// Takes the next entry of the current level's supply table and advances the shared
		// counter, so each call consumes one entry; once the table is used up it returns 0. E.g.
		// level 1 with counter 0 returns supplyCounts[0][0] and leaves the counter at 1.
		if(Game.currentGAMESTAGEINT[Game.Supply]!=Supply.supplyCounts[Game.currentGAMESTAGEINT[Game.LEVEL]-1].length){
			index=Supply.supplyCounts[Game.currentGAMESTAGEINT[Game.LEVEL]-1][Game.currentGAMESTAGEINT[Game.Supply]];
			Game.currentGAMESTAGEINT[Game.Supply]++;
		}
		return index;
	}

	public void setBoomTag(int tag) {
		this.boomTag=tag;
	}
	
	public int getBoomTag() {
		return this.boomTag;
	}

	public void contactplayer() {
		// Supply enemies just vanish on contact; others lose 10 lives and are destroyed when
		// reduceLife returns true.
		if(enemyAttr.supply){
			setHide();
		}else if(reduceLife(10)){
			enemyDesory();
		}
	}

	public abstract void initData(int id,int statetime,int staypath,float diffx);

	public void contactBullet(GameBasicBullet bullet) {
		int damage=bullet.getDestory();
		isattacked=true;
		if(reduceLife(damage)){
			enemyDesory();
		}
	}
}
