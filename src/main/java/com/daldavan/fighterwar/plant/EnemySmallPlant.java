/*
 * Moves one small enemy plane along a path from PathManager: it advances a step index by elapsed
 * time, blends between path points, turns toward the path's heading and keeps the shadow aligned.
 * initData sets the path, the step count and the hp, so it must run before updata. Each updata
 * frame counts down the sound throttles, then checks attack status, movement and weapons in that
 * order. Hit sounds are held back by two flags, and a kill plays an explosion.
 */
package com.daldavan.fighterwar.plant;

import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.manager.PathManager;
import com.daldavan.fighterwar.manager.SoundManager;

import org.cocos2d.types.CGPoint;

public class EnemySmallPlant extends EnemyBasicPlane {

	private boolean isSoundBoom;
	private boolean isSoundBullet;
	public int pathInId;
	public int pathInstep;
	public int maxInStep;
	public int pathStayStep;//刚到目标点开始停留的步数
	public int maxStayStep;//停留的最大步数
	
	public EnemySmallPlant(EnemyConst.EnemyAttr enemyAttr) {
		super(enemyAttr);
		
	}

	private float maxRotation=5;
	/**
	 * Places the plane at step 0 of path pathId with full hp from enemyAttr and marks it showing;
	 * maxInStep comes from thePathmax for that path.
	 */
	public void initData(int pathId,int staytime, int staypath,float diffx) {
		pathInId=pathId;
		isShowing=  true;
		pathInstep=0;
		maxInStep = PathManager.sharePathManager().thePathmax(pathId);
		lifes = enemyAttr.hp;
		currentPoint = PathManager.sharePathManager().getRightPoint(pathInId, pathInstep);
		setPosition(currentPoint);
	}
	
	/**
	 * Cooldowns in seconds: after a missile-hit sound, more are held back for 2 s, and after a
	 * bullet-hit sound for 0.5 s.
	 */
	private float boomSoundTime = 0;
	private float bulletSoundTime=0;
	private final float BOOMSOUNDTIME = 2;
	private final float BULLETSOUNTTIME = 0.5f;
	public void updata(float delta) {
		if(isSoundBoom){
			boomSoundTime+=delta;
			if (boomSoundTime>BOOMSOUNDTIME) {
				isSoundBoom= false;
				boomSoundTime= 0f;
			}
		}
		if(isSoundBullet){
			bulletSoundTime+=delta;
			if (bulletSoundTime>BULLETSOUNTTIME) {
				isSoundBullet= false;
				bulletSoundTime= 0f;
			}
		}
		checkAttackStatu(delta);
		chexkMove(delta);
		checkWeapon(delta);
	}
	
	protected float movetime;
	protected float rx, ry;
	private CGPoint nextPoint;
	/**
	 * enemyAttr.speed is seconds per path step. With speed 0.01 and delta 0.016, rate is 1.6, so
	 * one step is taken and the plane is drawn 0.6 of the way to the next point. movetime then
	 * restarts at zero, so that 0.6 is used only for this frame. A long frame can advance several
	 * steps at once.
	 */
	protected void chexkMove(float delta) {
		movetime += delta;
		float rate = movetime / enemyAttr.speed;
		int steps = (int) rate;
		pathInstep += steps;
		// Stops two steps before maxInStep, so the lookup of pathInstep + 1 stays below it;
		// ccsMoveDone only clears isShowing.
		if (pathInstep >= maxInStep - 2&&isShowing) {
			ccsMoveDone();
		} else {
			if (steps > 0) {
				movetime = 0f;
				currentPoint = PathManager.sharePathManager().getRightPoint(pathInId, pathInstep);
			} else {
				// With no whole step elapsed, the blend continues from the plane's on-screen
				// position instead of a path point.
				currentPoint = getPositionRef();
			}
			nextPoint = PathManager.sharePathManager().getRightPoint(pathInId, pathInstep + 1);
			// 下一步的方向
			rx = nextPoint.x - currentPoint.x;
			ry = nextPoint.y - currentPoint.y;
			// 移动
			setPosition(currentPoint.x + (rate - steps) * rx, currentPoint.y +(rate - steps) * ry);
			// 根据下一步方向改变旋转角度
			changeRotation(nextPoint);
			changeData();
			changeShawon();
		}
	}

	/**
	 * Called after each position change in chexkMove, in this order: world position, then plane
	 * tag, then contact rect.
	 */
	public void changeData() {
		// 判断world坐标
		setPositionWorld();
		setPlantHTag();
		setContectRect();
	}
	
	private void changeShawon() {
		// The shadow sits 20 units left of and 10 below the plane.
		shadow.setPosition(getPositionRef().x-20, getPositionRef().y-10);
	}
	/*改变角度方法*/
	private void changeRotation(CGPoint position) {
		// For the first 15 steps the plane snaps to the path's rotation; after that it turns at
		// most maxRotation (5 degrees) per call, taking the shorter way around the circle.
		float nextRotation = PathManager.sharePathManager().getRightRotation(pathInId,pathInstep);
		if (pathInstep<=15) {
			changePlaneRota(nextRotation);
		}else {
			float currentRotation =getRotation();
			float rotationDiff = Math.abs(currentRotation-nextRotation);
			// When the difference exceeds maxRotation, a later changePlaneRota in this same call
			// overwrites this rotation.
			changePlaneRota(nextRotation);
			/*旋转角度不大于设定角度则直接跳到目标角度*/
			if (rotationDiff<=maxRotation) {
				changePlaneRota(nextRotation);
			}else {
				/*当旋转角度大于设定角度的时候*/
				if (rotationDiff>maxRotation) {
					if (currentRotation<=nextRotation) {
						/*旋转方向情况*/
						 float shortCurrentRotation;
						// A difference of 180 or more means the other way round is shorter:
						// current 10 and next 350 give a difference of 340, so it turns down to 5
						// rather than up.
						if (rotationDiff>=(360-rotationDiff)) {
							shortCurrentRotation = currentRotation-maxRotation;
							if (shortCurrentRotation<0) {
								shortCurrentRotation+=360;
							}
						}else {
							shortCurrentRotation = currentRotation+maxRotation; 
						} 
						changePlaneRota(shortCurrentRotation);
						
					}else {
						/*旋转方向上的情况*/
						 float shortCurrentRotation;
						// The mirror case: current 350 and next 10 give a difference of 340, so it
						// turns up to 355, wrapping past 360 if needed.
						if (rotationDiff>=(360-rotationDiff)) {
							
							shortCurrentRotation = currentRotation+maxRotation;
							if (shortCurrentRotation>=360) {
								shortCurrentRotation-=360;
							}
						}else {
							shortCurrentRotation = currentRotation-maxRotation;
						}
						changePlaneRota(shortCurrentRotation);
					}
						
					
				}
			}
		} 
	}
	
	/*同步飞机与阴影的角度*/
	private void changePlaneRota(float nextRotation){
		setRotation(nextRotation);
		// shadow跟随这变化
		shadow.setRotation(nextRotation);
	}
 
	public void ccsMoveDone() {
		isShowing = false;
	}

	public boolean reduceLife(int destory) {
		// The base class applies the damage, and the small explosion plays only when it reports
		// the plane dead.
		boolean dead=super.reduceLife(destory);
		if (dead) {
			SoundManager.sharedSoundEngine().playEffect(SoundManager.SamllBoom);
		}
		return  dead;
	}

	 public void contactBullet(GameBasicBullet bullet){
		 // A homing missile hit always plays MissBeated, and a plain missile plays it only when
		 // isSoundBoom is clear. A plain missile during that cooldown falls to the else branch and
		 // may play EnemyBeated. The base handling runs for every bullet, whatever sound plays.
		 if (bullet.getBulletTag()==BulletUtil.HOMINGMISSLE||(bullet.getBulletTag()==BulletUtil.MISSLE&&!isSoundBoom)) {
			 isSoundBoom=  true;
			 SoundManager.sharedSoundEngine().playEffect(SoundManager.MissBeated);
		 }else {
			 if (!isSoundBullet) {
				 isSoundBullet=  true;
				 SoundManager.sharedSoundEngine().playEffect(SoundManager.EnemyBeated);
			}
		}
		 super.contactBullet(bullet);
	}
}
