package com.daldavan.fighterwar.manager;

import com.daldavan.fighterwar.boom.BoomBasic;
import com.daldavan.fighterwar.gamelayer.GameMainLayer;
import com.daldavan.fighterwar.pool.BoomFactory;
import com.daldavan.fighterwar.pool.GamePool;

/**
 * Holds one object pool per explosion type, keyed by the tag passed to pullBoom and read back
 * from getBoomTag in pushBoom.
 */
public class BoomManager {
	private GamePool<BoomBasic> boomlist0, boomlist1, boomlist2, boomlist3,boomlist6,boomlist11,boomlist12,boomkilllist;
	private BoomFactory factory = new BoomFactory();
	private static BoomManager manager;
	private BoomManager() {
		initPool();
	}

	/**
	 * Lazily creates the single instance; end() nulls it so the next call builds fresh pools.
	 */
	public static BoomManager shareBoomManager() {
		if (manager == null) {
			manager = new BoomManager();
		}
		return manager;
	}
	/**
	 * Must run before explosions are pulled, so every pooled object is already a child of the
	 * layer at z-order 4.
	 */
	public void attchLayer(GameMainLayer gameMainLayer){
		initBoom(gameMainLayer);
	}
	private void initPool() {
		// Third argument is the tag each pool is built for; it must match the switch cases in
		// pullBoom and pushBoom.
		boomlist0 = new GamePool<BoomBasic>(factory, 20, 0);
		boomlist1 = new GamePool<BoomBasic>(factory, 20, 1);
		boomlist2 = new GamePool<BoomBasic>(factory, 20, 2);
		boomlist3 = new GamePool<BoomBasic>(factory, 20, 3);
		boomlist6 =  new GamePool<BoomBasic>(factory, 2, 6);
		boomlist11 = new  GamePool<BoomBasic>(factory, 20, 11);
		// Field boomlist12 is built with tag 13, and tag 12 goes to boomkilllist; keep both
		// switches in step with these pairs.
		boomlist12 = new GamePool<BoomBasic>(factory, 10, 13);
		boomkilllist = new  GamePool<BoomBasic>(factory,2,12);
	}
	private void initBoom(GameMainLayer layer){
		BoomBasic bullet;
		for (int i = 0; i < boomlist0.initialCapacitym; i++) {
			bullet = boomlist0.getObject(i);
			if(bullet!=null){
				// Marks the object as already attached so it is not added to the layer a second
				// time.
				bullet.isAddinLayer = true;
				layer.addChild(bullet,4);
			}
		}
		for (int i = 0; i < boomlist1.initialCapacitym; i++) {
			bullet = boomlist1.getObject(i);
			if(bullet!=null){
				bullet.isAddinLayer = true;
				layer.addChild(bullet,4);
			}
		}
		for (int i = 0; i < boomlist2.initialCapacitym; i++) {
			bullet = boomlist2.getObject(i);
			if(bullet!=null){
				bullet.isAddinLayer = true;
				layer.addChild(bullet,4);
			}
		}
		for (int i = 0; i < boomlist3.initialCapacitym; i++) {
			bullet = boomlist3.getObject(i);
			if(bullet!=null){
				bullet.isAddinLayer = true;
				layer.addChild(bullet,4);
			}
		}
		for (int i = 0; i < boomlist6.initialCapacitym; i++) {
			bullet = boomlist6.getObject(i);
			if(bullet!=null){
				bullet.isAddinLayer = true;
				layer.addChild(bullet,4);
			}
		}
		for (int i = 0; i < boomlist11.initialCapacitym; i++) {
			bullet = boomlist11.getObject(i);
			if(bullet!=null){
				bullet.isAddinLayer = true;
				layer.addChild(bullet,4);
			}
		}
		for (int i = 0; i < boomlist12.initialCapacitym; i++) {
			bullet = boomlist12.getObject(i);
			if(bullet!=null){
				bullet.isAddinLayer = true;
				layer.addChild(bullet,4);
			}
		}
		for (int i = 0; i < boomkilllist.initialCapacitym; i++) {
			bullet = boomkilllist.getObject(i);
			if(bullet!=null){
				bullet.isAddinLayer = true;
				layer.addChild(bullet,4);
			}
		}
	}
	/**
	 * Returns null for any tag without a pool, and possibly when the pool has nothing to hand out.
	 */
	public BoomBasic pullBoom(int tag) {
		BoomBasic basic = null;
		switch (tag) {
		case 0:
			basic = boomlist0.newObject(tag);
			break;
		case 1:
			basic = boomlist1.newObject(tag);
			break;
		case 2:
			basic = boomlist2.newObject(tag);
			break;
		case 3:
			basic = boomlist3.newObject(tag);
			break;
		case 6:
			basic = boomlist6.newObject(tag);
			break;
		case 11:
			basic = boomlist11.newObject(tag);
			break;
		case 12:
			basic = boomkilllist.newObject(tag);
			break;
		case 13:
			basic = boomlist12.newObject(tag);
			break;
		default:
			break;
		}
		return basic;
	}

	/**
	 * Returns the object to the pool chosen by its own tag; an unknown tag leaves it unpooled.
	 */
	public void pushBoom(BoomBasic boom) {
		int boomtag = boom.getBoomTag();
		switch (boomtag) {
		case 0:
			boomlist0.free(boom);
			break;
		case 1:
			boomlist1.free(boom);
			break;
		case 2:
			boomlist2.free(boom);
			break;
		case 3:
			boomlist3.free(boom);
			break;
		case 6:
			boomlist6.free(boom);
			break;
		case 11:
			boomlist11.free(boom);
			break;
		case 12:
			boomkilllist.free(boom);
			break;
		case 13:
			boomlist12.free(boom);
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
		boomlist12.clear();
		boomkilllist.clear();
		manager = null;
	}
}
