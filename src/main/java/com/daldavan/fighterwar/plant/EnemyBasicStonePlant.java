/*
 * Stone enemy of random size that falls from the top of the screen. initData binds it to a path,
 * and each updata call moves it one point down that path's y values. Near the path's end it
 * switches to an endless downward drift, and only then does it start firing. Its explosion is
 * scaled by its size, and it drops no supply.
 */
package com.daldavan.fighterwar.plant;

import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.helper.GameMainHelper;
import com.daldavan.fighterwar.manager.PathManager;
import com.daldavan.fighterwar.manager.SoundManager;

import java.util.Random;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class EnemyBasicStonePlant extends EnemyBasicPlane {
	
	public int pathInId;
	public int pathId; 
	public int pathInstep;
	public int maxInStep;
	protected boolean isActioning;
	protected Random random = new Random();

	protected float moveactiontime;
	protected float movetime;
	protected float anispeed;
	//aniString
	public static final String anileft="actionleft";
	public static final String aniright="actionright";
	private boolean isMoveDone=false;
	private float scale;

	public EnemyBasicStonePlant(EnemyConst.EnemyAttr enemyAttr) {
		super(enemyAttr);
		initAnimation();
		isStone=true;
		// Scale is drawn from [0, 1) and also sizes the shadow and, in enemyDesory, the explosion.
		scale=(float) Math.random();
		setScale(scale);
		getShadow().setScale(scale);
		setAnchorPoint(0.5f, 0);
		// Spawns at a random x across the screen width on the top edge; with the bottom-centre
		// anchor the sprite extends upward from there.
		setPosition((float)Math.random()*CCDirector.sharedDirector().winSize().width,CCDirector.sharedDirector().winSize().height);
	}

	private void initAnimation() {
		anispeed=enemyAttr.speed;
		moveactiontime=8f*anispeed;
	}

	public void updata(float d) {
		checkAttackStatu(d);
		chexkMove(d);
		changeData();
		changeShawon();
		if(isMoveDone){
			checkWeapon(d);
		}
	}

	private void chexkMove(float d) {
		if(!isActioning){
			// Stepping stops two points short of the end: with maxInStep 50, steps 0 to 47 are
			// placed and at 48 the drift begins; isActioning then keeps this branch from running
			// again.
			if(pathInstep>=maxInStep-2&&isShowing){
				isMoveDone=true;
				ccsMoveDone();
			}else{
				movetime+=d;
				currentPoint = PathManager.sharePathManager().getRightPoint(pathInId, pathInstep);
				// only the path's y is used; x stays where the stone spawned
				setPosition(getPositionRef().x,currentPoint.y-100);
				pathInstep++;
			}
		}
	}

	/**
	 * change action
	 */
	private void ccsMoveDone() {
		isActioning=true;

		moveAction();
	}

	public void setPositionWorld() {
		positionWorld.set(getPositionRef().x,getPositionRef().y);
	}
	
	private void changeData() {
		setPositionWorld();
		setPlantHTag();
		//change contect rect
		setContectRect();
	}

	public void moveAction() {
		// Moves 100 units down each second, repeated until setHide stops all actions.
		CCMoveBy moveBy = CCMoveBy.action_4(1, CGPoint.ccp(0, -100));
		runAction(CCRepeatForever.action(moveBy));
	}

	/**
	 * change shawond
	 */
	private void changeShawon() {
		// The shadow trails the stone by 20 units left and 10 down.
		shadow.setPosition(getPositionRef().x-20,getPositionRef().y-10);
	}
	
	public void actionDone(Object sender) {
		isShowing=false;
	}
	
	/**
	 * Plays the explosion sound on the killing hit and passes the result on unchanged.
	 */
	public boolean reduceLife(int loss){
		boolean dead = super.reduceLife(loss);
		if(dead){
			SoundManager.sharedSoundEngine().playEffect(SoundManager.BOSS1BOOM);
		}
		return dead;
	}

	public void contactBullet(GameBasicBullet bullet) {
		if(bullet.getBulletTag()==BulletUtil.MISSLE){
			SoundManager.sharedSoundEngine().playEffect(SoundManager.HMiss);
		}else{
			SoundManager.sharedSoundEngine().playEffect(SoundManager.MiddleEnemyBeated);
		}
		super.contactBullet(bullet);
	}

	public void enemyDesory() {
		setHide();
		GameMainHelper helper =GameMainHelper.shareGameHelper();
		// Unlike the base version this drops no supply, and the explosion scale equals the stone's
		// own scale.
		helper.initBoom(getBoomTag(), getPositionWorld(), scale);
		helper.changeScore(enemyAttr.score);
		helper.removeEnemy(this);
	}

	@Override
	public void initData(int id, int statetime,int staypath, float diffx) {
		this.pathInId=id;
		isShowing=true;
		pathInstep=0;
		// Resets path progress and lives from the chosen path and the attribute record.
		maxInStep=PathManager.sharePathManager().thePathmax(id);
		this.lifes=enemyAttr.hp;
		isActioning = false;
	}
}
