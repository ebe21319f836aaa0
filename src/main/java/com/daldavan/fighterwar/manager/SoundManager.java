/*
 * Wraps the cocos2d SoundEngine behind a lazily created singleton, mapping the game's own sound
 * ids to raw resource ids in one HashMap. initEngine fills that map and preloads every entry, so
 * it has to run before sounds can play. playEffect and playSound take those ids directly, while
 * fireSound builds an id from weapon style and bullet type and keeps the fire effect's resource id
 * in currentEffectId, which pauseSound, resumeSound and stopFireSound use to stop and restart it.
 * The static isHaveSound flag gates playback and is toggled together with the engine's mute state.
 */
package com.daldavan.fighterwar.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.daldavan.fighterwar.GameMainActivity;
import com.daldavan.fighterwar.R;

import java.util.HashMap;
import java.util.Set;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

@SuppressLint("UseSparseArrays")
public class SoundManager {

	
	/**
	 * Static, so every play method and changeSoundState share one flag.
	 */
	public static boolean isHaveSound = true;
	
	/**
	 * Recorded by playSound even while muted.
	 */
	int currentBgMusic;
	
	/**
	 * Holds a raw resource id taken from sound, not a key; -1 means no fire effect is tracked.
	 */
	public int currentEffectId = -1;
	
	private static SoundManager manager;

	/**
	 * Read once when the singleton is built, so the director must already have its activity.
	 */
	private Context context = CCDirector.sharedDirector().getActivity();

	/**
	 * Constants with no entry, such as LASER_1 to LASER_4 and BGMUSIC1, are skipped by playEffect.
	 */
	private HashMap<Integer, Integer> sound = new HashMap<Integer, Integer>();
	
	/**
	 * Lets resumeFireSound skip a restart while the effect is still playing.
	 */
	private boolean isPlayingFire = false;
	
	public static SoundManager sharedSoundEngine() {
		if (manager == null) {
			manager = new SoundManager();
		}
		return manager; 
	}
	
	private SoundManager(){}
	
	/***
	 * Sound list
	 */
	public final static int SHARP_0 = 100;
	/**
	 * fireSound style 1 adds the bullet type to 100: bullet 2 gives SHARP_2.
	 */
	public final static int SHARP_1 = 101;
	public final static int SHARP_2 = 102;
	public final static int SHARP_3 = 103;
	public final static int SHARP_4 = 104;
	
	
	/**
	 * Style 0 uses the bullet type alone as the id.
	 */
	public final static int SCATTERIN_0 = 0;
	public final static int SCATTERIN_1 = 1;
	public final static int SCATTERIN_2 = 2;
	public final static int SCATTERIN_3 = 3;
	public final static int SCATTERIN_4 = 4;
	
	/**
	 * Style 2 yields 200 whatever the bullet type.
	 */
	public final static int LASER_0 = 200;
	public final static int LASER_1 = 201;
	public final static int LASER_2 = 202;
	public final static int LASER_3 = 203;
	public final static int LASER_4 = 204;

	/**
	 * Styles 3 and 4 yield 300 and 400.
	 */
	public final static int MISSLEATTACK = 300;
	
	public final static int HOMINGMISSLEATTACK = 400;
	
	public final static int BGMUSIC1 = 8;
	public final static int BUTTON = 9;
	public final static int DAMAGE = 14;
	public final static int PLAYERDEAD = 15;
	public final static int PAUSE = 16;
	public final static int SENEMYEX = 18;
	public final static int ENEMYATTACK = 19;
	public final static int BOOMDROP = 20;
	//小爆炸
	public final static int BOOM2BOOM = 21;
	 //大爆炸
	public final static int BOSS1BOOM = 22;
	 //飞机普通被击中
	public final static int EnemyBeated = 23;
	 //中等大小飞机被击中
	public final static int MiddleEnemyBeated = 24;
	 //boss y用子弹攻击到boss声音
	public final static int BossBeatByBullet = 25;
	 //boss 被大子弹 打到的声音
	public final static int BossBeatbyMiss = 26;
	 //boss 大爆炸声音
	public final static int BossBoom = 27;
	 //主角用近战将敌机干掉的时候的被 剁碎的声音
	public final static int FootBisha = 28;
	 //升级能力的放大武器的声音
	public final static int weapAllUp = 39;
	 //移动的加速 ，主角跑步的声音（连续剧）
	public final static int heroRun = 29;
	//消灭炸弹的时候的声音
	public final static int HMiss = 30;
	//拣到 暂定为 分的声音 其实不是啦
	public final static int jifenSound = 31;
	public final static int FOOD = 40;
	
	public final static int MiddleDead = 32;
	
	public final static int bossRed = 33;
	
	public final static int bossyellow = 34;
	
	public final static int bossbig = 35;
	
	public final static int BoomKill = 36;
	
	public final static int SamllBoom = 37;
	
	public final static int MissBeated = 38;
	
	public void initEngine () {

		sound.put(SHARP_0, R.raw.sharp_0);
		sound.put(SHARP_1, R.raw.sharp_1);
		sound.put(SHARP_2, R.raw.sharp_2);
		sound.put(SHARP_3, R.raw.sharp_3);
		sound.put(SHARP_4, R.raw.sharp_4);
		
		sound.put(SCATTERIN_0, R.raw.scatering_0);
		sound.put(SCATTERIN_1, R.raw.scatering_1);
		sound.put(SCATTERIN_2, R.raw.scatering_2);
		sound.put(SCATTERIN_3, R.raw.scatering_3);
		sound.put(SCATTERIN_4, R.raw.scatering_4);
		
		sound.put(LASER_0, R.raw.laser);
		
		sound.put(MISSLEATTACK, R.raw.missleattack);
		
		
		// Shares one resource with MISSLEATTACK.
		sound.put(HOMINGMISSLEATTACK, R.raw.missleattack);
		
		sound.put(BUTTON, R.raw.button);
		sound.put(DAMAGE,R.raw.damage);
		sound.put(PLAYERDEAD,R.raw.playerdead);
		sound.put(PAUSE,R.raw.pause);
		sound.put(SENEMYEX, R.raw.senemyex);
		sound.put(ENEMYATTACK, R.raw.enemyattack);
		
	
	
		
		sound.put(BOOMDROP,  R.raw.boomdrop);
		sound.put(BOOM2BOOM, R.raw.boom2boom);
		sound.put(BOSS1BOOM, R.raw.boss1boom);
		sound.put(FOOD, R.raw.footcom);
		sound.put(EnemyBeated, R.raw.enmeybeated);
		sound.put(BossBoom, R.raw.bossboom);
		sound.put(BossBeatByBullet, R.raw.bossbeatbybullet);
		sound.put(BossBeatbyMiss, R.raw.bossbeatbymiss);
		sound.put(FootBisha, R.raw.footbisha);
		
		sound.put(weapAllUp, R.raw.weapallup);
		sound.put(heroRun, R.raw.herorun);
		sound.put(jifenSound, R.raw.jifensound);
		sound.put(HMiss, R.raw.hmiss);
		
		sound.put(bossRed, R.raw.bossred);
		sound.put(bossyellow, R.raw.bossyellow);
		sound.put(bossbig, R.raw.bossbig);
		sound.put(BoomKill, R.raw.boomkill);
		
		sound.put(MiddleDead, R.raw.middledead);
		
		sound.put(SamllBoom, R.raw.smallboom);
		sound.put(MissBeated, R.raw.missbeated);
		
		
		
		Set<Integer> keys = sound.keySet();
		for (Integer soundId : keys) {
			// Only a BGMUSIC1 key goes through preloadSound; every other entry goes through
			// preloadEffect.
			if (soundId == BGMUSIC1) {
				SoundEngine.sharedEngine().preloadSound(context,
						sound.get(soundId));
			}
			else {
				SoundEngine.sharedEngine().preloadEffect(context,
						sound.get(soundId));
			}
	    }
	}
	
	public void playEffect (int num) {
		// Unmapped ids and the muted state both play nothing.
		if (sound.get(num) != null && isHaveSound) {
			SoundEngine.sharedEngine().playEffect(context, sound.get(num));
		}
	}
	
	public void playSound (int num) {
		if (isHaveSound) {
			SoundEngine.sharedEngine().playSound(context, sound.get(num), true);
		}
		currentBgMusic = num;
	}
	
	public void pauseSound () {
		SoundEngine.sharedEngine().pauseSound();
		// stopFireSound leaves currentEffectId set, so resumeSound can restart the same fire
		// effect.
		stopFireSound();
	}
	
	public void resumeSound () {
		resumeFireSound();
		 SoundEngine.sharedEngine().resumeSound();
	}
	
	public void changeSoundState() {
		if (isHaveSound) {
			isHaveSound = false;
			SoundEngine.sharedEngine().mute();
		}
		else {
			isHaveSound = true;
			SoundEngine.sharedEngine().unmute();
		}
	}
	
	public void exit () {


		// currentEffectId is left unchanged after this stop.
		SoundEngine.sharedEngine().stopEffect(context, currentEffectId);
		SoundEngine.sharedEngine().realesAllEffects();
		SoundEngine.sharedEngine().realesAllSounds();
		SoundEngine.purgeSharedEngine();
	}
	
	
	public void fireSound (int style, int bulletType) {
		if (currentEffectId != -1) {
			isPlayingFire = false;
			// Any previous fire effect is stopped before the new one starts.
			SoundEngine.sharedEngine().stopEffect(context, currentEffectId);
		}
		// Only styles below 2 add bulletType: style 1 with bullet 3 gives 103, style 3 gives 300;
		// a num missing from sound makes the int unboxing below throw NullPointerException.
		int num = style * 100;
		if (style < 2) {
			num += bulletType;
		}
		
		currentEffectId = sound.get(num);
		isPlayingFire = true;
		SoundEngine.sharedEngine().playEffect(context, currentEffectId, 5, -1, 1.0f);
	}




	public void stopFireSound() {
		// currentEffectId stays set after stopping; only callers such as SceneManager reset it to
		// -1.
		if (currentEffectId != -1) {
			isPlayingFire = false;
			SoundEngine.sharedEngine().stopEffect(context, currentEffectId);
		}
	}
	
	public void resumeFireSound() {
		// Restarts only when the activity, which must be a GameMainActivity, is not paused and a
		// fire effect is tracked but stopped.
		if (!((GameMainActivity)CCDirector.sharedDirector().getActivity()).isPause) {
			if (currentEffectId != -1 && !isPlayingFire) {
				isPlayingFire = true;
				SoundEngine.sharedEngine().playEffect(context, currentEffectId, 5, -1, 1.0f);
			}
		}
	
	}
	

	
	

}
