/*
 * Controls the player's plane. It is a lazily created single sprite that each frame eases toward a
 * touch-driven target point, switches between left and right banking frames according to
 * horizontal travel, runs its two weapon slots, and handles pickups, collisions, death with
 * respawn, and the flight off screen. The weapon ids and levels are read from
 * Game.currentGAMESTAGEINT at construction and written back whenever they change, so the instance
 * built after end() starts with the saved loadout. Slot 0 of weapons holds the main gun, and slot
 * 1 holds the missile weapon or null. On death, gameover starts cocos2d actions that call
 * ccshideover and then ccsreduceOver by method name. These clear hideing first and reduceLifeing
 * afterwards.
 */
package com.daldavan.fighterwar.plant;

import android.annotation.SuppressLint;
import android.util.Log;

import com.daldavan.fighterwar.boom.BoomUtil;
import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.gamelayer.GameMainLayer;
import com.daldavan.fighterwar.gamelayer.GameStartAnimeLayer;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.helper.GameMainHelper;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;
import com.daldavan.fighterwar.weapon.GameBasicWeapon;
import com.daldavan.fighterwar.weapon.PlayerLashWeapon;
import com.daldavan.fighterwar.weapon.PlayerSharpWeapon;
import com.daldavan.fighterwar.weapon.WeaponFactory;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCHide;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class MainPlayer extends Enemy {
	
	/**
	 * Banking state read by changeanimation. toLeft and toRight stay set until horizontal travel
	 * drops below 5 and the return animation has played through, and only then does the state go
	 * back to Middle.
	 */
	public enum Flystatu
	{
		toLeft,//正在靠左飞行
		Middle,//飞行状态刚开始或转为正中间飞行
		toRight//正在靠右飞行
	};



	/**
	 * The shared instance. end() sets it to null, so the next call to sharedMainPlayer builds a
	 * new plane from the saved stage values.
	 */
	private static MainPlayer player;
	private CGSize size;
	//用来存储英雄飞机的武器;
	public GameBasicWeapon []weapons;
	/**
	 * The point that moveToDes steers toward on every frame. setDes moves it by an offset with
	 * clamping, and ccshideover replaces it after a respawn.
	 */
	private CGPoint defaultdes;
	private final int animaTag=5;
	/**
	 * Serves both as the largest step per frame and as the distance below which moveToDes jumps
	 * straight onto the target.
	 */
	private float velocityOfPlayer=12f;
	//表示英雄飞机当前采用的武器id
	private int currentWeaId;
	public int missleWeaponKind;
	//表示英雄飞机当前武器的威力
	private int currentWeaLevel;
	//是否正在减命中
	private boolean reduceLifeing;
	/**
	 * An effect sprite that finish creates and adds to the layer hidden; ccsfinish shows it later.
	 */
	private CCSprite zhao;
	protected Flystatu flystatus;
	private CCSpriteFrameCache cache;
	//记录英雄死亡时，给予血的数量
	private final int fillLife=1;
	//记录英雄飞机是否已飞出屏幕
	private boolean isPlayerOutScreen=false;
	public int missleWeaponLevel;
	//保存上次设置的武器情况
	private int preWeaId,preWeaLevel;
	//正在隐藏，此时不能开枪
	private boolean hideing;
	private float spriteHalfWidth,spriteHalfHeight;
	//判读普通动画是否开始
	private boolean isAniing;
	private ArrayList<CCSpriteFrame>anileftbackframes,anirightbackframes;
	/**
	 * Seconds counted since the return-to-middle animation started. It is reset to 0 whenever a
	 * new turn begins.
	 */
	private float anitimecount;
	private CCQuadParticleSystem particle,particle_1;

	private boolean isWin=false;

	/**
	 * The order of calls matters. initHeros loads the weapon ids before initHeroData builds the
	 * weapons from them, and initHeroData sets spriteHalfWidth before initParticles uses it.
	 */
	protected MainPlayer() 
	{
		super("heroleft_01.png");
		cache=CCSpriteFrameCache.sharedSpriteFrameCache();

		//初始化英雄状态并获取图片帧数组
		initHeros();
		initHeroData();
		initParticles();

	}
	/**
	 * Builds the plane on the first call and returns that same object on later calls until end()
	 * clears it.
	 */
	public static MainPlayer sharedMainPlayer()
	{
		if(player==null)
		{
			player=new MainPlayer();
		}
		return player;
	}
	private void initParticles(){

		particle = CCQuadParticleSystem.particleWithFile("lizi.plist");
		particle.setPosition(15.0f, 0);
		addChild(particle);

		particle_1 = CCQuadParticleSystem.particleWithFile("lizi.plist");
		// spriteHalfWidth is set in initHeroData, which the constructor runs before this, so the
		// second emitter sits 15 units in from the right edge of the sprite.
		particle_1.setPosition(2*spriteHalfWidth-15f, 0);
		addChild(particle_1);


	}
	public void setLiziVisible(boolean isShow){
		if (isShow) {
			setActive(true,particle);
			setActive(true,particle_1);
		}else{
			setActive(false, particle);
			setActive(false, particle_1);
		}
	}
	public boolean getHide() {
		return hideing;
	}

	private void initHeroData() {
		//获取当前英雄飞机的尺寸；
		size=getContentSize();
		Log.i("TT","the size width is:"+size.width);
		Log.i("TT","the size height is:"+size.height);
		//给定英雄飞机默认位置：屏幕中心偏下位置


		if (Game.currentGAMESTAGEINT[Game.HASMOVEDINS]>GameStartAnimeLayer.jiaBanLenth) {
			// When the stage value at HASMOVEDINS is greater than jiaBanLenth, the plane starts
			// horizontally centred at the target height. Otherwise it starts at x 240, 110 units
			// above the target height, and moveToDes then brings it to defaultdes.
			setPosition(CCDirector.sharedDirector().winSize().width/2, size.height*2);
		}else{
			setPosition(240,110+size.height*2);
		}


		//设置默认到达的位置
		defaultdes=CGPoint.ccp(CCDirector.sharedDirector().winSize().width/2, size.height*2);

		//设置半径
		spriteHalfWidth = size.width/2.0f;
		spriteHalfHeight = size.height/2.0f;
		lengthHalf*=0.3f;
		widthHalf*=0.4f;
		//初始化武器
		initWeapons();
	}
	/**
	 * Places the effect sprite at x 240, half a sprite height above the target height. The plane
	 * then moves to (240, 2h) over 0.5 s and waits 3 s, after which ccsfinish is called by its
	 * name string, so renaming that method would break this call.
	 */
	public void finish(GameMainLayer layer){
		zhao=CCSprite.sprite("planteffect.png",true);
		zhao.setAnchorPoint(0.5f, 1f);
		zhao.setPosition(240,size.height*2+size.height/2);
		layer.addChild(zhao,6);
		zhao.setVisible(false);
		CCMoveTo move=CCMoveTo.action(0.5f, CGPoint.ccp(240,size.height*2));
		CCDelayTime delay=CCDelayTime.action_2(3);
		CCCallFunc cc=CCCallFunc.action(this,"ccsfinish");
		CCSequence seq=CCSequence.actions(move,delay,cc);
		runAction(seq);
	}
	public void ccsfinish(){
		zhao.setVisible(true);
	}
	/**
	 * A null emitter is ignored. resetSystem runs only on an emitter that is not active and
	 * stopSystem only on one that is active, so calling this again with the same value does not
	 * restart the emission.
	 */
	private void setActive(boolean isShow,CCQuadParticleSystem emitter){
		if (emitter!=null) {
			if (isShow) {
				if (!emitter.getActive()) {
					emitter.resetSystem();
				}
			}else{
				if (emitter.getActive()) {
					//利用停止函数，是粒子发射器停止发射新的粒子
					emitter.stopSystem();
				}
			}
		}
	}
	private void initHeros() 
	{
		//表明该英雄在构造之后就会移动
		reduceLifeing=false;
		hideing=false;
		lifes=1;
		//设置初始化状态
		flystatus=Flystatu.Middle;

		//初始化英雄飞机的武器情况        
		//-1表示不存在该武器
		currentWeaId=Game.currentGAMESTAGEINT[Game.BULLETSTAGET];
		missleWeaponKind=Game.currentGAMESTAGEINT[Game.MISSSATGE];

		missleWeaponLevel=Game.currentGAMESTAGEINT[Game.MISSLEVEL];
		currentWeaLevel=Game.currentGAMESTAGEINT[Game.BULLETLEVEL];
		// -1 never matches a real weapon id, so the first checkWeapon call always starts the fire
		// sound.
		preWeaId=-1;
		preWeaLevel=-1;

		//主武器和导弹武器
		weapons=new GameBasicWeapon[2];

		//初始化用来保存精灵图片帧的容器
		anitimecount=0;
		anileftbackframes=new ArrayList<CCSpriteFrame>();
		anirightbackframes=new ArrayList<CCSpriteFrame>();
		//利用循环，在缓存中查找图片帧
		getSpriteFrames(7,"heroleft_",anileftbackframes);
		// getSpriteFrames fills each list from maxIndex-1 down to 1. The left list therefore holds
		// heroleft_06 to heroleft_01, which is 6 frames, and the right list holds heroright_08 to
		// heroright_01, which is 8 frames. Each list begins with the frame shown when a turn
		// starts.
		getSpriteFrames(9,"heroright_",anirightbackframes);
		//判断英雄的普通动画是否正在进行
		isAniing=false;

	}
	@SuppressLint("DefaultLocale")
	private void getSpriteFrames(int maxIndex,String head,ArrayList<CCSpriteFrame>list)
	{
		// The names are zero-padded to two digits, so i = 6 gives "06.png" and the full name
		// "heroleft_06.png".
		for (int i = maxIndex-1; i >= 1; i--) {
			//具体到每张图片的名字
			String endname=String.format("%02d.png",i);
			CCSpriteFrame frame=CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(head+endname);
			list.add(frame);
		}
	}
	//初始化每个武器并且赋予相应的威力
	private void initWeapons() 
	{
		//检查武器是否存在
		if (currentWeaId!=-1) {
			//根据id从工厂生产武器
			weapons[0]=WeaponFactory.getWeapon(currentWeaId);
			//将武器装载到飞机上
			weapons[0].equipweapon(this);
			//升级武器，给予威力
			for(int i=0;i<currentWeaLevel;i++)
			{
				weapons[0].upgrade();
			}

		}

		// The missile slot is filled only when its level is not -1, regardless of
		// missleWeaponKind. A level of N means N upgrade calls after equipping, so a stored level
		// of 2 gives two upgrades. gameover calls this method again after setting the missile
		// level to -1, so only slot 0 is rebuilt in that case.
		if (missleWeaponLevel!=-1) {
			//说明有另外的武器放于其中，即导弹武器
			weapons[1]=WeaponFactory.getWeapon(missleWeaponKind);
			weapons[1].equipweapon(this);
			for (int i=0;i<missleWeaponLevel;i++) 
			{
				weapons[1].upgrade();
			}
		}
	}

	//向默认的目标位置移动
	public void moveToDes(float dt)
	{
		//获取当前位置与目标位置的差值

		CGPoint now = getPositionRef();
		// The distance is the sum of the absolute x and y differences, not the straight-line
		// length.
		float diffx=defaultdes.x-now.x,diffy=defaultdes.y-now.y;
		//计算差距向量的长度
		float length=Math.abs(diffx)+Math.abs(diffy);
		//当没有差距时无需再找寻目标
		if (length != 0f)
		{
			// When the target is within velocityOfPlayer, the plane jumps exactly onto it. This
			// keeps it from stepping back and forth past the target.
			float newX = defaultdes.x, newY = defaultdes.y;
			if (length > velocityOfPlayer) 
			{
				//把微位移缩放到最大位移
				float dLenth = velocityOfPlayer*dt * 60;
				// The step scales with frame time so that a 60 fps frame (dt = 1/60) moves 12
				// units. A 30 fps frame would give 24 units, but the cap limits it to 12.
				if (dLenth > velocityOfPlayer) {
					dLenth = velocityOfPlayer;
				}
				//按照最张到进度渐变动画，新位置距离飞机差距多长
				newX = now.x + (diffx * dLenth/length);
				newY = now.y + (diffy * dLenth/length);
			}

			// Worked example: a difference of (30, 40) gives length 70. A 12-unit step then moves
			// the plane by about (5.14, 6.86). Because length is the sum of the axis distances,
			// the two axis steps add up to dLenth.
			setPosition(newX,newY);
		}
		//改变英雄的动画
		changeanimation(diffx,dt);
	}
	/**
	 * des is an offset added to the current target, not an absolute position. The result is
	 * clamped so that the centre plus or minus half the sprite size stays inside Game.GameWith and
	 * Game.GameHight. For example, with a half width of 30, a desx of 5 becomes 30.
	 */
	public void setDes(CGPoint des)
	{
		float desx=defaultdes.x+des.x;
		float desy=defaultdes.y+des.y;
		if((spriteHalfWidth+desx)>Game.GameWith){
			desx=Game.GameWith-spriteHalfWidth;}
		else if((desx-spriteHalfWidth)<0){
			desx=spriteHalfWidth;
		}
		if((spriteHalfHeight+desy)>Game.GameHight){
			desy=Game.GameHight-spriteHalfHeight;}
		else if((desy-spriteHalfHeight)<0){
			desy=spriteHalfHeight;
		}
		defaultdes.set(desx, desy);

	}
	//获取触屏来时要改变的位置
	public CGPoint getDes()
	{
		// Returns the field itself, so a caller that changes the point also moves the target.
		return defaultdes;
	}

	/**
	 * Upgrades the main gun and then takes the level back from the weapon, not by adding 1, so the
	 * stored level is whatever the weapon reports.
	 */
	public void upgradeWeapon() 
	{
		//给武器赋予1另外威力
		//英雄武器捡到星星加能量
		player.weapons[0].upgrade();
		currentWeaLevel=player.weapons[0].getBulletLevel();
		Game.currentGAMESTAGEINT[Game.BULLETLEVEL]=currentWeaLevel;
	}
	//降低当前主角的第一个武器的威力
	public void redugradeWeapon() 
	{
		// PlayerSharpWeapon lowers its level through its own regrade. Any other weapon has
		// bulletLevel reduced by one, but not below 0. The level is then read straight from
		// bulletLevel and saved.
		GameBasicWeapon wea=player.weapons[0];
		if (wea instanceof PlayerSharpWeapon) 
		{
			PlayerSharpWeapon sharpWea=(PlayerSharpWeapon)player.weapons[0];
			//给武器降1级威力
			sharpWea.regrade();
		}
		else 
		{
			//直接降低武器的威力，如果已经没有威力了就不减了
			if (wea.bulletLevel!=0) {
				wea.bulletLevel--;
			}
		}
		//读取武器等级
		currentWeaLevel=wea.bulletLevel;
		Game.currentGAMESTAGEINT[Game.BULLETLEVEL]=currentWeaLevel;
	}

	/**
	 * Nothing runs while hideing is set. During the death sequence the plane does not follow
	 * touches, fire or refresh its position data.
	 */
	@Override
	public void updata(float dt)
	{
		if(!hideing){
			moveToDes(dt);
			//重置阴影的位置
			changeShawon();
			checkWeapon(dt);
			//重新复制英雄数据
			changeData();
		}
	}

	public void stopFire()
	{
		//停止开火声
		SoundManager.sharedSoundEngine().stopFireSound();
	}
	/**
	 * After setWin(true), the fire sound stays off.
	 */
	public void resumeFire()
	{
		if (!isWin) {

			SoundManager.sharedSoundEngine().resumeFireSound();

		}
	}

	/**
	 * Meant to be called repeatedly. Each call moves the plane a tenth of the way toward the
	 * screen centre on x, and a fiftieth of the way toward the window top on y plus 1. For
	 * example, y = 100 with a height of 800 gives 115. Once y reaches 840, the loadout is saved,
	 * the particles stop and the scene changes. isPlayerOutScreen then makes any further calls do
	 * nothing.
	 */
	public void flyOut(GameMainLayer layer)
	{
		if (!isPlayerOutScreen) {
			CGPoint point = getPosition();
			if (point.y>=840) {
				//说明飞机已经飞出屏幕
				//保存当前主角的飞机参数
				Game.currentGAMESTAGEINT[Game.BULLETSTAGET] = currentWeaId;
				Game.currentGAMESTAGEINT[Game.BULLETLEVEL] = currentWeaLevel;

				Game.currentGAMESTAGEINT[Game.MISSSATGE] = missleWeaponKind;
				Game.currentGAMESTAGEINT[Game.MISSLEVEL] = missleWeaponLevel;

				isPlayerOutScreen = true;
				setLiziVisible(false);

				SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Load);
			}
			else{
				CGSize winSize = CCDirector.sharedDirector().winSize();
				float x=point.x+(winSize.width/2-point.x)/10;
				float y=point.y+(winSize.height-point.y)/50+1;
				setPosition(x, y);}
		}
	}
	public boolean isPlayerOutScreen()
	{
		return isPlayerOutScreen;
	}

	public void ccsaniback()
	{
		//播放一次动画后，回到原始默认图片；
		//首先利用Cache获取该图片的SpriteFrame，然后设置；
		setDisplayFrame(cache.getSpriteFrame("heroleft_01.png"));
		shadow.setDisplayFrame(cache.getSpriteFrame("heroleft_01.png"));
	}


	/**
	 * Chooses one frame every 0.05 s and holds the last frame once the list runs out. For example,
	 * time 0.12 gives index 2, which is heroleft_04 in the left list. Any status other than toLeft
	 * uses the right list.
	 */
	private void changeAnimate(float time,Flystatu flys)
	{
		//每0.05秒切换一帧
		int index=(int)(time/0.05f);

		//若动画已经完成，就一直停留在最后一帧
		if (flys==Flystatu.toLeft) 
		{
			int total=anileftbackframes.size();
			if (index>=total) 
			{
				index=total-1;
			}			
			setDisplayFrame(anileftbackframes.get(index));
		}
		else
		{
			//若目前处于向右
			int total=anirightbackframes.size();
			if (index>=total) 
			{
				index=total-1;
			}			
			setDisplayFrame(anirightbackframes.get(index));
		}
	}

	/**
	 * Called every frame by moveToDes, even when the plane is already on target with diffx 0, so
	 * the return animation keeps advancing while the plane is still.
	 */
	private void changeanimation(float diffx,float dt)
	{
		//若角色只在微小的范围内移动时，逐渐回到正常飞行状态
		//将稍微大一点的移动变化采取一系列动画
		if (Math.abs(diffx) < 5) {
			// The return takes 6 × 0.05 = 0.3 s for left and 8 × 0.05 = 0.4 s for right. After
			// that the sprite stays on frame 01.
			if (flystatus!=Flystatu.Middle) {
				//累计动画时间
				anitimecount+=dt;
				// Once the return animation has shown its last frame for 0.05 s, the status goes
				// back to Middle, so the next turn either way starts its animation again.
				if (anitimecount>=0.05f*(flystatus==Flystatu.toLeft?anileftbackframes.size():anirightbackframes.size())) {
					flystatus=Flystatu.Middle;
				}
				else 
				{
					//根据累计时间播放回到中间的帧动画
					changeAnimate(anitimecount,flystatus);
				}			
			}
		}
		else
		{

			//diffx大于0，说明方向为右
			if (diffx>0) 
			{
				//如果英雄的方向之前不是右
				if (flystatus!=Flystatu.toRight) 
				{
					//停止tag为5的动画
					stopAction(animaTag);
					//恢复飞行状态的计时器
					anitimecount=0;
					//设置英雄角色的状态
					flystatus=Flystatu.toRight;
					// Shows the first frame of the right return list, and anitimecount starts
					// again from 0 so that the return animation begins from this frame.
					setDisplayFrame(cache.getSpriteFrame("heroright_08.png"));
					shadow.setDisplayFrame(cache.getSpriteFrame("heroright_08.png"));
				}
			}
			else if (diffx<0) 
			{
				//英雄准备向左动画
				//如果英雄之前不是向左的状态
				if (flystatus!=Flystatu.toLeft) 
				{
					//停止tag为5的动画
					stopAction(animaTag);
					anitimecount=0;
					flystatus=Flystatu.toLeft;
					//设置向左的动画帧，
					setDisplayFrame(cache.getSpriteFrame("heroleft_06.png"));
					shadow.setDisplayFrame(cache.getSpriteFrame("heroleft_06.png"));
				}
			}
		}
	}

	public void ccssetRightDis()
	{
		setDisplayFrame(cache.getSpriteFrame("heroright_08.png"));
	}
	public void ccssetLeftDis()
	{
		setDisplayFrame(cache.getSpriteFrame("heroleft_06.png"));
	}

	/**
	 * Plays the named animation once and then calls selector on target by name.
	 */
	private void playeHeroAnimation(String animationName,Object target,String selector)
	{
		//当放完一次动画后，播放另一个动画,设置tag用来获取或停止
		CCSequence seq=CCSequence.actions(
				CCAnimate.action(animationByName(animationName), false),
				CCCallFunc.action(target, selector));
		// Tagged with animaTag so stopAction(animaTag) in changeanimation can cancel it when a turn
		// starts.
		seq.setTag(animaTag);
		runAction(seq);
	}
	/**
	 * Keeps the shadow 20 units left of and 10 units below the plane on every update.
	 */
	public void changeShawon()

	{
		//当角色移动时，更新阴影的位置
		CGPoint curPosition=getPositionRef();
		shadow.setPosition(curPosition.x-20,curPosition.y-10);
	}

	/**
	 * Runs each frame after the move, so positionWorld and the other inherited data reflect the
	 * new position.
	 */
	private void changeData()
	{
		setPositionWorld();
		setPlantHTag();
		setContectRect();
	}

	/**
	 * Copies the node's position as it stands, with no coordinate conversion.
	 */
	@Override
	public void setPositionWorld()
	{
		positionWorld.set(getPositionRef().x, getPositionRef().y);
	}

	/**
	 * The weapons update every frame. The fire sound is restarted only when the id or level
	 * differs from the last value played, so going from level 2 to 3 plays fireSound(id, 3) once
	 * on the next frame.
	 */
	private void checkWeapon(float dt)
	{

		//检查是否有武器，有则更新武器
		if (weapons[0]!=null) 
		{
			weapons[0].updata(dt);
		}
		if (weapons[1]!=null) 
		{
			weapons[1].updata(dt);
		}
		if (currentWeaId!=preWeaId||currentWeaLevel!=preWeaLevel) 
		{
			SoundManager.sharedSoundEngine().fireSound(currentWeaId,currentWeaLevel);
			preWeaId=currentWeaId;
			preWeaLevel=currentWeaLevel;
		}
	}

	/**
	 * Empties the frame lists and clears the singleton, so the next sharedMainPlayer call builds a
	 * new plane from Game.currentGAMESTAGEINT.
	 */
	public void end() 
	{
		//清空所有的动画数据
		anileftbackframes.clear();
		anirightbackframes.clear();

		player=null;		
	}

	/**
	 * Setting reduceLifeing makes collisions with enemies and bosses do nothing, and setting
	 * hideing stops updata. The fall to (240, -height) over 1.5 s runs in parallel with the
	 * hide-then-show sequence, which ends in ccshideover.
	 */
	private void gameover()
	{
		//英雄死亡模式
		SoundManager.sharedSoundEngine().stopFireSound();
		reduceLifeing=true;
		hideing=true;
		shadow.setVisible(false);

		CGPoint potion=CGPoint.ccp(240, -size.height);
		CCMoveTo move=CCMoveTo.action(1.5f, potion);

		//闪烁模式设置
		CCHide hide=CCHide.action_2();
		CCDelayTime delay=CCDelayTime.action_2((float)2.0);
		// Hides the plane, waits 2 s, and shows it again with the reverse of the hide action.
		CCSequence hideseq=CCSequence.actions(hide,delay,hide.reverse());

		CCCallFunc cfunc=CCCallFunc.action(this,"ccshideover");

		//执行效果
		CCSequence seq=CCSequence.actions(hideseq,cfunc);
		//同时执行
		runAction(CCSpawn.actions(move,seq));
		GameMainHelper helper=GameMainHelper.shareGameHelper();

		//布置加入补给品
		//随机产生tag为31或32的补给品
		int max = 3;
		// The loop runs max-1 times, which is twice. Each pass drops a supply tagged 31 or 32 at
		// the plane's position.
		for (int i = 0; i < max-1; i++) {

			Random random=new Random();
			Supply supply=new Supply(31+random.nextInt(2));
			supply.setPosition(getPositionWorld());
			helper.addSupply(supply);

		}


		setLashWeaponVisible(false);
		//消除所有的武器
		weapons[0].unequipWeapon();

		if (weapons[1]!=null) 
		{
			weapons[1].unequipWeapon();
			weapons[1]=null;
		}
		// Resets the loadout, in both the fields and the shared stage array, to the scattering gun
		// at level 0 with no missile (level -1).
		Game.currentGAMESTAGEINT[Game.BULLETSTAGET]=WeaponFactory.PLAYERSCATTERINGWEAPON;
		missleWeaponKind=WeaponFactory.PLAYERMISSLEWEAPON;
		Game.currentGAMESTAGEINT[Game.MISSSATGE]=WeaponFactory.PLAYERMISSLEWEAPON;
		missleWeaponLevel=-1;
		Game.currentGAMESTAGEINT[Game.MISSLEVEL]=-1;

		Game.currentGAMESTAGEINT[Game.BULLETLEVEL]=0;

		// Resetting these to -1 makes checkWeapon play the fire sound again for the new gun.
		preWeaId=-1;
		preWeaLevel=-1;
		currentWeaId=WeaponFactory.PLAYERSCATTERINGWEAPON;
		currentWeaLevel=0;
		initWeapons();

	}
	/**
	 * Has an effect only when slot 0 is a PlayerLashWeapon. It then shows or hides every bullet in
	 * the helper's three lash lists.
	 */
	public void setLashWeaponVisible(boolean isVisible)
	{
		GameMainHelper helper=GameMainHelper.shareGameHelper();
		if (weapons[0] instanceof PlayerLashWeapon) {
			for (GameBasicBullet bullet : helper.playerlashlist1) {
				bullet.setVisible(isVisible);
			}
			for (GameBasicBullet bullet : helper.playerlashlist2) {
				bullet.setVisible(isVisible);
			}
			for (GameBasicBullet bullet : helper.playerlashlist3) {
				bullet.setVisible(isVisible);
			}
		}
	}
	/**
	 * Clearing hideing lets updata run again. The target is reset to the bottom centre. The plane
	 * blinks 3 times, each blink being fade in, fade out, fade in at 0.15 s each (1.35 s in
	 * total), alongside a 0.5 s move. After a further 1 s, ccsreduceOver ends the protected
	 * period.
	 */
	public void ccshideover()
	{

		if (!isWin) {
			SoundManager.sharedSoundEngine().resumeFireSound();
		}
		hideing=false;
		//重新在该创建位置设置角色
		defaultdes=CGPoint.ccp(CCDirector.sharedDirector().winSize().width/2, size.height*2);

		GameMainHelper.shareGameHelper().layer.reBoomCount();



		//角色移动到目标
		CCMoveTo move=CCMoveTo.action(0.5f,CGPoint.ccp(240,size.height*2));
		//角色渐变显示
		CCFadeIn fade=CCFadeIn.action_2(0.15f);
		// Both fade entries refer to the same action object.
		CCSequence seq = CCSequence.actions(fade, fade.reverse(), fade);
		CCRepeat repe=CCRepeat.action(seq,3);
		CCSpawn spawn = CCSpawn.actions(repe, move);
		CCDelayTime delay=CCDelayTime.action_2(1.0f);
		CCCallFunc func=CCCallFunc.action(this,"ccsreduceOver");
		CCSequence sq = CCSequence.actions(spawn, delay, func);
		runAction(sq);

	}
	public boolean isHideing() {
		return hideing;
	}
	public void setHideing(boolean hideing) {
		this.hideing = hideing;
	}
	/**
	 * Ends the protection begun in gameover: lifes goes back to fillLife, and the shadow and lash
	 * bullets are shown again.
	 */
	public void ccsreduceOver()
	{
		reduceLifeing=false;
		//恢复飞机的生命
		lifes=fillLife;
		shadow.setVisible(true);
		setLashWeaponVisible(true);
	}
	public boolean isReduceLife()
	{
		return reduceLifeing;
	}
	public void setReduceLife(boolean reduceLife) {
		this.reduceLifeing = reduceLife;
	}
	public boolean isDestory() {
		if (lifes==0) {
			return true;
		}
		return false;
	}

	/**
	 * Supplies are applied even during the protected period. Other enemies cost 10 life, but only
	 * while reduceLifeing is false.
	 */
	public void contactEnemy(EnemyBasicPlane enemyplane)
	{
		if (enemyplane.enemyAttr.supply) 
		{
			
			SoundManager.sharedSoundEngine().playEffect(SoundManager.FOOD);
			//说明添加的是补给品
			//补给品的tag为31-34，根据其来更新
			supply((Supply)enemyplane);
		}
		else if(!isReduceLife())
		{
			//所有不是补给品的都与主角碰撞会爆炸
			if (this.reduceLife(10)) 
			{
				SoundManager.sharedSoundEngine().playEffect(SoundManager.ENEMYATTACK);
				playerDestory();
			}
		}
	}
	/**
	 * Same 10-point hit as an enemy collision, and ignored while reduceLifeing is set.
	 */
	public void contactBoss(EnemyBasicBossPlant boss) {
		if(!isReduceLife())
		{
			if (this.reduceLife(10)) 
			{
				SoundManager.sharedSoundEngine().playEffect(SoundManager.ENEMYATTACK);
				playerDestory();
			}
		}
	}

	/**
	 * Does nothing after a win or when the parent layer is unbeatable. Otherwise it picks an
	 * explosion and always calls gameover.
	 */
	private void playerDestory()
	{
		if (isWin||((GameMainLayer)getParent()).isUnBeatable) {

		}else{
			//重置数据
			GameMainHelper help=GameMainHelper.shareGameHelper();
			// A true result from reducePlayerLife selects explosion kind 2, and false selects kind
			// 0.
			if (help.reducePlayerLife()) 
			{
				help.initBoom(2, this.getPositionWorld(),1f);
			}
			else 
			{
				help.initBoom(0, this.getPositionWorld(),1f);
			}
			gameover();
		}

	}

	public void setInitPosition()
	{
		setDisplayFrame(cache.getSpriteFrame("heroleft_01.png"));
		shadow.setDisplayFrame(cache.getSpriteFrame("heroleft_01.png"));
		ccsSetOver();
	}

	/**
	 * The shadow and the plane each get their own CCMoveTo to (winWidth/2, 2h) over 0.5 s.
	 */
	public void ccsSetOver()
	{
		//主角和阴影同时移动到默认位置
		CCMoveTo move1=CCMoveTo.action(0.5f,
				CGPoint.ccp(CCDirector.sharedDirector().winSize().width/2, size.height*2));
		shadow.runAction(move1);
		CCMoveTo move=CCMoveTo.action(0.5f,
				CGPoint.ccp(CCDirector.sharedDirector().winSize().width/2, size.height*2));
		runAction(move);
	}

	/**
	 * Switches on the supply tag. After the switch, the current weapon ids and levels are written
	 * back to the fields and the shared stage array. weapons[0] must be non-null at that point.
	 */
	public void supply(Supply supply)
	{		
		switch (supply.tag) 
		{
		case EnemyPlantUtil.SUPPLY_WP1:
		{
			SoundManager.sharedSoundEngine().playEffect(SoundManager.FOOD);
			//说明此处添加的是武器弹药
			
			
			if (weapons[0].weaponTag!=supply.tag_second) {
				//说明此处添加的与当前英雄所持有的武器，不是同一种；

				//先删除英雄武器，然后再选择相应的武器
				weapons[0].unequipWeapon();

				//根据supply来添加
				weapons[0]=WeaponFactory.getWeapon(supply.tag_second);
				//先装备武器
				weapons[0].equipweapon(this);
				//再升级到相应的要求
				int upTimes=currentWeaLevel;
				// Re-applies the stored level to the new gun. For example, a level of 3 gives
				// three upgrades.
				for(int i=0;i<upTimes;i++)
				{
					weapons[0].upgrade();
				}
			}
			else 
			{
				//当用户捡到所使用的武器时，应给予自动升级
				weapons[0].upgrade();
				//读取武器等级
				currentWeaLevel=player.weapons[0].getBulletLevel();

			}
			break;
		}
		case EnemyPlantUtil.SUPPLY_WP2:
		{
			SoundManager.sharedSoundEngine().playEffect(SoundManager.FOOD);
			//说明此处添加的是导弹补给
			//如果主角的武器中不存在导弹武器则将武器装载
			//如果当前的主角的武器中已经存在导弹武器，则同升级


			if (weapons[1]==null) 
			{
				//创建新的武器
				weapons[1]=WeaponFactory.getWeapon(supply.tag_second);
				// A new missile weapon keeps the level it reports after equipping, with no extra
				// upgrades.
				weapons[1].equipweapon(this);
				//用变量表明当前导弹的等级
				missleWeaponLevel=weapons[1].getBulletLevel();
			}
			else {
				if (weapons[1].weaponTag!=supply.tag_second) 
				{
					//说明此处添加的与当前英雄所持有的武器，不是同一种；

					//先删除英雄武器，然后再选择相应的武器
					weapons[1].unequipWeapon();

					//根据supply来添加
					weapons[1]=WeaponFactory.getWeapon(supply.tag_second);
					//先装备武器
					weapons[1].equipweapon(this);
					//再升级到相应的要求
					int upTimes=missleWeaponLevel;
					for(int i=0;i<upTimes;i++)
					{
						weapons[1].upgrade();
					}
				}
				else 
				{
					//当用户捡到所使用的武器时，应给予自动升级
					weapons[1].upgrade();
					//读取武器等级
					missleWeaponLevel=player.weapons[1].getBulletLevel();

				}
			}
			break;
		}
		case EnemyPlantUtil.SUPPLY_BOOM:
		{
			SoundManager.sharedSoundEngine().playEffect(SoundManager.FootBisha);
			//增加炸弹，数量由tag_second决定
			GameMainLayer layer=(GameMainLayer)getParent();
			// A bomb supply with tag_second 25 adds one bomb of kind BOOM6; any other value adds
			// one BOOMKill bomb.
			if (supply.tag_second==25) {
				layer.addBoomCount(BoomUtil.BOOM6);
			}else{
				layer.addBoomCount(BoomUtil.BOOMKill);
			}
			break;
		}
		case EnemyPlantUtil.SUPPLY_WeaPUp:
		{
			SoundManager.sharedSoundEngine().playEffect(SoundManager.weapAllUp);
			//升级武器
			if(weapons[0]!=null)
			{
				// Raises the main gun by 5 upgrades and the missile weapon by 3, then reads both
				// levels back from the weapons.
				for (int i = 0; i < 5; i++) {
					weapons[0].upgrade();	
				}
				Game.currentGAMESTAGEINT[Game.BULLETLEVEL] =weapons[0].getBulletLevel();
				currentWeaLevel = weapons[0].getBulletLevel();
			}
			if (weapons[1]!=null) {

				for (int i = 0; i < 3; i++) {
					weapons[1].upgrade();
				}
				Game.currentGAMESTAGEINT[Game.MISSLEVEL] = weapons[1].getBulletLevel();
				missleWeaponLevel =weapons[1].getBulletLevel();
			}
			
			break;
		}
		default:
			break;
		}
		// Also runs for the default case, so any contact with a supply resyncs the shared stage
		// values.
		if (weapons[1]!=null) {
			missleWeaponKind=weapons[1].getWeaponTag();
		}		
		currentWeaId=weapons[0].getWeaponTag();		
		Game.currentGAMESTAGEINT[Game.BULLETLEVEL]=currentWeaLevel;
		Game.currentGAMESTAGEINT[Game.BULLETSTAGET]=currentWeaId;
		Game.currentGAMESTAGEINT[Game.MISSLEVEL]=missleWeaponLevel;
		Game.currentGAMESTAGEINT[Game.MISSSATGE]=missleWeaponKind;
	}

	/**
	 * The damage equals the bullet's getDestory value. When reduceLife returns true, the death
	 * sound plays and playerDestory runs.
	 */
	public void contactBullet(GameBasicBullet bullet)
	{
		if (reduceLife(bullet.getDestory())) 
		{
			//销毁主角
			SoundManager.sharedSoundEngine().playEffect(SoundManager.PLAYERDEAD);
			playerDestory();
		}
	}
    /**
     * Rotates both slots without needing a pickup, applies the stored levels again, and saves the
     * loadout in the same way as supply.
     */
    public void supplytest(){
        //轮换所有的武器
        if(weapons[0]!=null)
        {
            weapons[0].unequipWeapon();
            // Cycles the main weapon 0 to 1 to 2 and back to 0, keeping its level; the missile
            // weapon swaps between 3 and 4.
            if (weapons[0].weaponTag==WeaponFactory.PLAYERSCATTERINGWEAPON){
                weapons[0]=WeaponFactory.getWeapon(WeaponFactory.PLAYERSHARPWEAPON);
            }else if(weapons[0].weaponTag==WeaponFactory.PLAYERSHARPWEAPON){
                weapons[0]=WeaponFactory.getWeapon(WeaponFactory.PLAYERLASERWEAPON);
            }else{
                weapons[0]=WeaponFactory.getWeapon(WeaponFactory.PLAYERSCATTERINGWEAPON);
            }
            weapons[0].equipweapon(this);
            for(int i=0;i<currentWeaLevel;i++)
            {
                weapons[0].upgrade();
            }
        }
        if (weapons[1]!=null) {
            weapons[1].unequipWeapon();
            if (weapons[1].weaponTag==WeaponFactory.PLAYERHOMINGMISSLEWEAPON){
                weapons[1]=WeaponFactory.getWeapon(WeaponFactory.PLAYERMISSLEWEAPON);
            }else {
                weapons[1]=WeaponFactory.getWeapon(WeaponFactory.PLAYERHOMINGMISSLEWEAPON);
            }
            weapons[1].equipweapon(this);
            for (int i=0;i<missleWeaponLevel;i++)
            {
                weapons[1].upgrade();
            }
        }
        if (weapons[1]!=null) {
            missleWeaponKind=weapons[1].getWeaponTag();
        }
        currentWeaId=weapons[0].getWeaponTag();
        Game.currentGAMESTAGEINT[Game.BULLETLEVEL]=currentWeaLevel;
        Game.currentGAMESTAGEINT[Game.BULLETSTAGET]=currentWeaId;
        Game.currentGAMESTAGEINT[Game.MISSLEVEL]=missleWeaponLevel;
        Game.currentGAMESTAGEINT[Game.MISSSATGE]=missleWeaponKind;
    }

	/**
	 * Once this is set to true, playerDestory ignores hits, and neither resumeFire nor ccshideover
	 * restarts the fire sound.
	 */
	public void setWin(boolean isWin) {
		this.isWin = isWin;
	}

}
