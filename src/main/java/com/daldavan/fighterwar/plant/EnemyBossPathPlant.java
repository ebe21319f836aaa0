/*
 * Multi-stage boss that enters along an appearance path, then has one stage per entry of pathID,
 * each with its own lives, path, speed, weapons and display frame. While not destroyed, each
 * updata call runs checkHp, chexkMove, changeData and checkWeapon in that order. Path movement and
 * stage changes pause during a three-second glide to a stage path's first point (isActioning).
 * Emptying the last stage's lives sets isDestory, which stops all updates, and runs a short
 * explosion sequence that hides the sprite.
 */
package com.daldavan.fighterwar.plant;

import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.helper.GameMainHelper;
import com.daldavan.fighterwar.manager.PathManager;
import com.daldavan.fighterwar.manager.SoundManager;
import com.daldavan.fighterwar.weapon.GameBasicWeapon;
import com.daldavan.fighterwar.weapon.WeaponFactory;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;

/**
 * compose to boss plant
 *
 */
public class EnemyBossPathPlant extends EnemyBasicBossPlant {
	
	private boolean isSoundBullet;
	private Random random;
	protected CGPoint currentPoint;
	protected float pathSpeed;
	private ArrayList<Integer> soundId;
	public int curpathstep;
	private int curpathid;
	protected int maxpathstep;
	private float movetime;
	private boolean isActioning;
	/**
	 * Counts movement ticks; a path point is taken only on even ticks, which halves path speed.
	 */
	private int moveTickCount;
	private CGPoint stayPoint;
	private int changeAniDelay;
	/**
	 * boss allInLife
	 */
	protected int fillLife;
	private int commonBulletTime;
	private int loopBulletTime;
	private boolean isSoundBoom;
	private int maxstatusstep;
	private int bossstatusstep;
	private final String aniName="bossstatus";
	protected boolean isAppearDown;
	private float boomSoundTime=0;
	private float bulletSoundTime=0;
	private final float BOOMSOUNDTIME=1;
	private final float BULLETSOUNTTIME=1;

	public EnemyBossPathPlant(EnemyBossAttr bossAttr){
		super(bossAttr);
		initBossData();
		initLifes();
		//init ani
		initAni();
	}

	private void initAni() {
		for (int i=0;i<maxstatusstep;i++){
			// One frame per stage, named by level and stage index; setDisplayFrame later picks it
			// by stage.
			String name="bossst"+Game.currentGAMESTAGEINT[Game.LEVEL]+"_"+i+".png";
			frames.add(cache.getSpriteFrame(name));
		}
		addAnimation(aniName, frames, 0.1f);
	}

	private void initLifes() {
		for (int hp : statushp) {
			// Total of all stage lives, e.g. {300, 500} gives 800.
			fillLife+=hp;
		}
	}

	private void initBossData() {
		isSoundBullet=false;
		isSoundBoom=false;
		soundId = new ArrayList<Integer>();
		stayPoint=CGPoint.zero();
		currentPoint=CGPoint.zero();
		random=new Random();
		isAppearDown=false;
		isActioning=false;
		bossstatusstep=0;
		curpathstep=0;
		// The stage count is the length of pathID; statushp and the weapon rows are indexed by the
		// same stage number.
		maxstatusstep=pathID.length;
		curpathid=appearpathid;
		this.lifes=statushp[bossstatusstep];
		this.maxpathstep=PathManager.sharePathManager().thePathmax(curpathid);
		movetime=0;
		setPosition(240, 1200);
	}

	public void updata(float d) {
		if(!this.isDestory){
			if(isSoundBoom){
				// A sound flag set in contactBullet stays set until more than one second has
				// accumulated, then clears so that sound can play again.
				boomSoundTime+=d;
				if(boomSoundTime>BOOMSOUNDTIME){
					isSoundBoom=false;
					boomSoundTime=0;
				}
			}
			if(isSoundBullet){
				bulletSoundTime+=d;
				if(bulletSoundTime>BULLETSOUNTTIME){
					isSoundBullet=false;
					bulletSoundTime=0;
				}
			}
			// checkHp runs before chexkMove so a stage change that starts a glide stops path
			// stepping in the same frame.
			checkHp();
			chexkMove(d);
			changeData();
			checkWeapon(d);
		}
	}

	/**
	 * change ani
	 */
	private void checkHp() {
		if(isAppearDown&&!isActioning){
			if(lifes<=0){
				// E.g. with two stages, emptying stage 0 moves to stage 1 with statushp[1] lives,
				// and emptying that destroys the boss; lives emptied mid-glide are handled once
				// the glide ends.
				if(bossstatusstep<this.maxstatusstep-1){
					bossstatusstep++;
					lifes=statushp[bossstatusstep];
					changeWeapon();
					changeStepData();
					moveStayAction();
					changeAniStatus(bossstatusstep);
				}else{
					stopAllActions();
					isDestory=true;
					// CCCallFunc finds these callbacks by their name strings, so renaming ccsBoom
					// or ccsDestory needs the strings changed too.
					CCSequence sequence = CCSequence.actions(CCCallFunc.action(this, "ccsBoom"),CCDelayTime.action_2(0.5f),CCCallFunc.action(this, "ccsBoom"),CCDelayTime.action_2(0.1f),CCCallFunc.action(this, "ccsDestory"));
					runAction(sequence);
				}
			}
		}
	}

	public void ccsDestory() {
		setVisible(false);
	}

	private void changeAniStatus(int bossstatusstep) {
		CCSequence sequence = CCSequence.actions(CCCallFunc.action(this, "ccsBoom"),CCDelayTime.action_2(0.8f),CCCallFunc.action(this, "ccsBoom"));
		runAction(sequence);
		setDisplayFrame(aniName, bossstatusstep);
		// The contact box is rebuilt from the new frame: a 300-high frame gives lengthHalf 100 and
		// contacthalfy 40.
		lengthHalf=getContentSize().height/3;
		widthHalf=getContentSize().width/3;
		contacthalfx=widthHalf*0.5f;
		contacthalfy=lengthHalf*0.4f;
	}
	
	public void ccsBoom(){
		GameMainHelper helper = GameMainHelper.shareGameHelper();
		// One to three explosions at random offsets within half of lengthHalf and widthHalf around
		// the boss; a destroyed boss uses type 3 at scale 3.
		int counts = random.nextInt(3)+1;
		CGPoint disPoint=CGPoint.zero();
		for (int i = 0; i < counts; i++ ) {
			float disy=(random.nextFloat()-0.5f)*lengthHalf;
			float disx=(random.nextFloat()-0.5f)*widthHalf;
			CGPoint boomP=CGPoint.ccp(positionWorld.x+disx, positionWorld.y+disy);
			SoundManager.sharedSoundEngine().playEffect(SoundManager.BossBoom);
			if(isDestory){
				helper.initBoom(3, boomP,3);
			}else{
				helper.initBoom(2, boomP,2);
			}
		}
	}

	private void changeWeapon() {
		// disPlay new bossStatus,and command to change all weapon
		if(bossstatusstep-1>=0){
			commonBulletTime=0;
			loopBulletTime=0;
			changeAniDelay=120;
			soundId.clear();
			for (int j = 0; j < weapons[bossstatusstep-1].length; j++) {
				GameBasicWeapon weap = weapons[bossstatusstep-1][j];
				weap.setActiving(false);
			}
		}
		GameBasicWeapon[] weap = weapons[bossstatusstep];
		// Every weapon in the stage row is activated and its sound recorded in row order, so
		// checkWeapon can match sounds by counting active weapons.
		for (int i = 0; i < weap.length; i++) {
			weap[i].setActiving(true);
			soundId.add(soundID(weap[i].getWeaponTag()));
		}
		// The last row of weapons is the main-weapon pool; one of its weapons is picked at random.
		int mainWeapid=random.nextInt(weapons[weapons.length-1].length);
		GameBasicWeapon weapmain = weapons[weapons.length-1][mainWeapid];
		weapmain.setActiving(true);
		soundId.add(soundID(weapmain.getWeaponTag()));
	}

	private void changeStepData(){
		curpathstep=0;
		curpathid=pathID[bossstatusstep];
		pathSpeed=pathspeed[bossstatusstep];
		this.maxpathstep=PathManager.sharePathManager().thePathmax(curpathid);
		stayPoint = PathManager.sharePathManager().getRightPoint(curpathid, curpathstep);
	}

	private void chexkMove(float d) {
		if(!isActioning){
			movetime+=d;
			// pathSpeed is first assigned in changeStepData. E.g. pathSpeed 0.05 with 0.02 s
			// frames ticks every third frame, so a point is taken every sixth frame.
			if(movetime>pathSpeed){
				movetime=0;
				// Past the last point, the first time ends the entrance and arms the weapons;
				// every time, the stage path restarts after a glide to its first point, so the
				// boss loops its path.
				if(curpathstep>maxpathstep-1){
					if(!isAppearDown){
						isAppearDown=true;
						changeWeapon();
					}
					changeStepData();
					moveStayAction();
				}else{
					if(moveTickCount%2==0){
						currentPoint = PathManager.sharePathManager().getRightPoint(curpathid, curpathstep);
						setPosition(currentPoint);
						curpathstep++;
					}
					moveTickCount++;
				}
			}
		}
	}

	private void moveStayAction() {
		isActioning=true;
		// ccsActionDonw, found by name, clears isActioning so movement resumes.
		runAction(CCSequence.actions(CCMoveTo.action(3, stayPoint),CCCallFunc.action(this,"ccsActionDonw")));
	}

	public void ccsActionDonw(){
		isActioning=false;
	}

	private void changeData() {
		setPositionWorld();
		setPlantHTag();
		setContectRect();
	}

	private void checkWeapon(float d){
		if(changeAniDelay!=0){
			changeAniDelay--;
		}else{
			int index;
			commonBulletTime++;
			loopBulletTime++;
			// Stage weapons fire in the first 40 of every 120 ticks: ticks 1 to 39 fire, 40 to 119
			// are idle, and 120 wraps to 0 and fires.
			if((commonBulletTime%120)<40){
				commonBulletTime = commonBulletTime%120;
				index=0;
				for (int j = 0; j < weapons[bossstatusstep].length; j++) {
					GameBasicWeapon weap = weapons[bossstatusstep][j];
					if(weap.isActiving()){
						index++;
						if(weap.updata(d)){
							// index counts the active weapons from 1, so entry index-1 is the
							// sound added for this weapon.
							if(index<=soundId.size()){
								SoundManager.sharedSoundEngine().playEffect(soundId.get(index-1));
							}
						}
					}
				}
			}
			// Main weapons fire in the first 40 of every 180 ticks and play no sound.
			if((loopBulletTime%180)<40){
				for (int i = 0; i < weapons[weapons.length-1].length; i++) {
					GameBasicWeapon weap = weapons[weapons.length-1][i];
					if(weap.isActiving()){
						weap.updata(d);
					}
				}
			}
		}
	}

	private int soundID(int weaponTag) {
		// Maps a weapon tag to the sound played when its updata returns true in checkWeapon;
		// unlisted tags get the yellow sound.
		switch (weaponTag) {

		case WeaponFactory.PARAMTWOCROSSLINE:
		case WeaponFactory.PARAMLINEUPWEAPON:
		case WeaponFactory.BOSS_D_D:
		case WeaponFactory.BOSS_E_A:
		case WeaponFactory.PLANE_B:
		case WeaponFactory.PLANE_FIREH:
			return SoundManager.bossRed;
			
		case WeaponFactory.BOSS_A_A:
			return SoundManager.bossbig;

		default:
			return SoundManager.bossyellow;
		}
	}

	public void contactBullet(GameBasicBullet bullet) {
		// Bullet tag 14, or bullet tag 13 when the explosion cooldown has expired, plays the heavy
		// hit sound; other hits play the light sound at most once per second.
		if(bullet.getBulletTag()==BulletUtil.HOMINGMISSLE||(bullet.getBulletTag()==BulletUtil.MISSLE&&!isSoundBoom)){
			isSoundBoom=true;
			SoundManager.sharedSoundEngine().playEffect(SoundManager.MissBeated);
		}else if (!isSoundBullet) {
			isSoundBullet=true;
			SoundManager.sharedSoundEngine().playEffect(SoundManager.EnemyBeated);
		} 
		super.contactBullet(bullet);
	}
}
