/*
 * Keeps a fixed set of reusable explosion sprites, one pool per explosion tag, behind a lazily
 * created shared instance. The constructor builds every pool, attchLayer then adds each pooled
 * sprite to the game layer once, and after that pullBoom hands out a sprite for a tag while
 * pushBoom routes a finished sprite back to the pool matching the tag it carries. The tag-to-pool
 * pairing is written out three times (initPool, pullBoom, pushBoom), so a new explosion type needs
 * an entry in each. end empties the pools and drops the shared instance.
 */
package com.daldavan.fighterwar.manager;

import com.daldavan.fighterwar.boom.BoomBasic;
import com.daldavan.fighterwar.boom.BoomUtil;
import com.daldavan.fighterwar.gamelayer.GameMainLayer;
import com.daldavan.fighterwar.gameutil.MapUtil;
import com.daldavan.fighterwar.pool.BoomFactory;
import com.daldavan.fighterwar.pool.GamePool;

/**
 * Holds one object pool per explosion type, keyed by the tag passed to pullBoom and read back
 * from getBoomTag in pushBoom.
 */
public class BoomManager {
	/**
	 * Each pool serves exactly one explosion tag; capacities are set in initPool (20 for most, 10
	 * for the stone pool, 2 for boomlist6 and the kill pool).
	 */
	private GamePool<BoomBasic> boomlist0, boomlist1, boomlist2, boomlist3,boomlist6,boomlist11,boomlist13,boomkilllist;
	private BoomFactory factory = new BoomFactory();
	/**
	 * Shared instance, created on the first shareBoomManager call and reset to null by end.
	 */
	private static BoomManager manager;
	/**
	 * Pools are built here, so they already exist when attchLayer later walks them.
	 */
	private BoomManager() {
		initPool();
	}

	public static BoomManager shareBoomManager() {
		if (manager == null) {
			manager = new BoomManager();
		}
		return manager;
	}
	/**
	 * Call after the instance exists and before explosions are pulled; after end() a new instance
	 * has fresh pools whose sprites are in no layer until this runs again.
	 */
	public void attchLayer(GameMainLayer gameMainLayer){
		initBoom(gameMainLayer);
	}
	private void initPool() {
		// Third argument is the tag each pool is built for; it must match the switch cases in
		// pullBoom and pushBoom.
		boomlist0 = new GamePool<BoomBasic>(factory, 20, BoomUtil.BOOM0);
		boomlist1 = new GamePool<BoomBasic>(factory, 20, BoomUtil.BOOM1);
		boomlist2 = new GamePool<BoomBasic>(factory, 20, BoomUtil.BOOM2);
		boomlist3 = new GamePool<BoomBasic>(factory, 20, BoomUtil.BOOM3);
		boomlist6 =  new GamePool<BoomBasic>(factory, 2, BoomUtil.BOOM6);
		boomlist11 = new  GamePool<BoomBasic>(factory, 20, BoomUtil.BOOMBullet);
		// Tag 12 goes to boomkilllist; keep both switches in step with these pairs.
		boomlist13 = new GamePool<BoomBasic>(factory, 10, BoomUtil.BoomStone);
		boomkilllist = new  GamePool<BoomBasic>(factory,2,BoomUtil.BOOMKill);
	}
	/**
	 * For every pool, walks slots 0 to initialCapacitym - 1, skips empty slots, flags each sprite
	 * with isAddinLayer and adds it at z-order MapUtil.gameBoom; for example the kill pool
	 * contributes at most 2 sprites and boomlist13 at most 10.
	 */
	private void initBoom(GameMainLayer layer){
		BoomBasic boom;
		for (int i = 0; i < boomlist0.initialCapacitym; i++) {
			boom = boomlist0.getObject(i);
			if(boom!=null){
				boom.isAddinLayer = true;
				layer.addChild(boom,MapUtil.gameBoom);
			}
		}
		for (int i = 0; i < boomlist1.initialCapacitym; i++) {
			boom = boomlist1.getObject(i);
			if(boom!=null){
				boom.isAddinLayer = true;
				layer.addChild(boom,MapUtil.gameBoom);
			}
		}
		for (int i = 0; i < boomlist2.initialCapacitym; i++) {
			boom = boomlist2.getObject(i);
			if(boom!=null){
				boom.isAddinLayer = true;
				layer.addChild(boom,MapUtil.gameBoom);
			}
		}
		for (int i = 0; i < boomlist3.initialCapacitym; i++) {
			boom = boomlist3.getObject(i);
			if(boom!=null){
				boom.isAddinLayer = true;
				layer.addChild(boom,MapUtil.gameBoom);
			}
		}
		for (int i = 0; i < boomlist6.initialCapacitym; i++) {
			boom = boomlist6.getObject(i);
			if(boom!=null){
				boom.isAddinLayer = true;
				layer.addChild(boom,MapUtil.gameBoom);
			}
		}
		for (int i = 0; i < boomlist11.initialCapacitym; i++) {
			boom = boomlist11.getObject(i);
			if(boom!=null){
				boom.isAddinLayer = true;
				layer.addChild(boom,MapUtil.gameBoom);
			}
		}
		for (int i = 0; i < boomlist13.initialCapacitym; i++) {
			boom = boomlist13.getObject(i);
			if(boom!=null){
				boom.isAddinLayer = true;
				layer.addChild(boom,MapUtil.gameBoom);
			}
		}
		for (int i = 0; i < boomkilllist.initialCapacitym; i++) {
			boom = boomkilllist.getObject(i);
			if(boom!=null){
				boom.isAddinLayer = true;
				layer.addChild(boom,MapUtil.gameBoom);
			}
		}
	}
	/**
	 * Returns whatever the matching pool's newObject gives for that tag; a tag with no case leaves
	 * the result null, so callers must check it.
	 */
	public BoomBasic pullBoom(int tag) {
		BoomBasic basic = null;
		switch (tag) {
		case BoomUtil.BOOM0:
			basic = boomlist0.newObject(tag);
			break;
		case BoomUtil.BOOM1:
			basic = boomlist1.newObject(tag);
			break;
		case BoomUtil.BOOM2:
			basic = boomlist2.newObject(tag);
			break;
		case BoomUtil.BOOM3:
			basic = boomlist3.newObject(tag);
			break;
		case BoomUtil.BOOM6:
			basic = boomlist6.newObject(tag);
			break;
		case BoomUtil.BOOMBullet:
			basic = boomlist11.newObject(tag);
			break;
		case BoomUtil.BOOMKill:
			basic = boomkilllist.newObject(tag);
			break;
		case BoomUtil.BoomStone:
			basic = boomlist13.newObject(tag);
			break;
		default:
			break;
		}
		return basic;
	}

	/**
	 * The pool is chosen from the tag stored on the sprite, not from where it was pulled, so the
	 * tag must not change while the sprite is in use; a tag with no case leaves the sprite
	 * untouched.
	 */
	public void pushBoom(BoomBasic boom) {
		int boomtag = boom.getBoomTag();
		switch (boomtag) {
		case BoomUtil.BOOM0:
			boomlist0.free(boom);
			break;
		case BoomUtil.BOOM1:
			boomlist1.free(boom);
			break;
		case BoomUtil.BOOM2:
			boomlist2.free(boom);
			break;
		case BoomUtil.BOOM3:
			boomlist3.free(boom);
			break;
		case BoomUtil.BOOM6:
			boomlist6.free(boom);
			break;
		case BoomUtil.BOOMBullet:
			boomlist11.free(boom);
			break;
		case BoomUtil.BOOMKill:
			boomkilllist.free(boom);
			break;
		case BoomUtil.BoomStone:
			boomlist13.free(boom);
			break;
		default:
			break;
		}
	}

	/**
	 * Clears all pools and drops the instance, so shareBoomManager rebuilds everything
	 * afterwards.
	 */
	public void end() {
		boomlist0.clear();
		boomlist1.clear();
		boomlist2.clear();
		boomlist3.clear();
		boomlist6.clear();
		boomlist11.clear();
		boomlist13.clear();
		boomkilllist.clear();
		manager = null;
	}
}
