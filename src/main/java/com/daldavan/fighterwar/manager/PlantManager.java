/*
 * Spawns and recycles enemy planes through one GamePool per plane tag listed by MapManager, held
 * by a lazily created singleton. attachLayer must supply the GameMainLayer before any plane can be
 * shown. creatPlant spawns one plane at once from a trigger, while creatTask queues an
 * EnemyCreatTask that update advances every frame and drops once it is over. pushPlant hands a
 * plane back to the pool of its tag.
 */
package com.daldavan.fighterwar.manager;

import com.daldavan.fighterwar.gamelayer.GameMainLayer;
import com.daldavan.fighterwar.helper.PlantTriggerHelper;
import com.daldavan.fighterwar.helper.TaskTriggerHelper;
import com.daldavan.fighterwar.plant.EnemyBasicPlane;
import com.daldavan.fighterwar.plant.EnemyConst;
import com.daldavan.fighterwar.pool.GamePool;
import com.daldavan.fighterwar.pool.PlantFactory;
import com.daldavan.fighterwar.schtask.EnemyCreatTask;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 由于空军方面对于敌机生成的复杂性，对于其控制也进行大的处理
 */
public class PlantManager {

	private static PlantManager manager;
	private ArrayList<EnemyCreatTask> plantSchTasks;
	/**
	 * Pools are found by a linear scan on type; with duplicate tags the first pool wins.
	 */
	private ArrayList<GamePool<EnemyBasicPlane>> plantPools;
	private GameMainLayer layer;
	private PlantFactory factory = new PlantFactory();

	public static PlantManager sharePlantManager() {
		if (manager == null) {
			manager = new PlantManager();
		}
		return manager;
	}

	/**
	 * initPool reads MapManager's planeTags, so MapManager must hold them before the first
	 * sharePlantManager call.
	 */
	private PlantManager() {
		EnemyConst enemyConst = new EnemyConst();
		enemyConst.prase();
		initTaskList();
		initPool();
	}

	/**
	 * 初始化飞机任务集合
	 */
	private void initTaskList() {
		plantSchTasks = new ArrayList<EnemyCreatTask>();
	}

	/**
	 * 初始化飞机池
	 */
	private void initPool() {
		plantPools = new ArrayList<GamePool<EnemyBasicPlane>>();
		for (Integer plantTag : MapManager.shareMapManager().planeTags) {
			// Tags above 10 get 2 as the pool size argument, all others 8: tag 12 gives 2, tag 3
			// gives 8.
			if (plantTag > 10)
				plantPools.add(new GamePool<EnemyBasicPlane>(factory, 2,
						plantTag));
			else {
				plantPools.add(new GamePool<EnemyBasicPlane>(factory, 8,
						plantTag));
			}
		}
	}

	/**
	 * 初始化 飞机 生成新机放入游戏者中，缓存中的飞机放置在camera之外
	 */
	public void initPlants() {
		EnemyBasicPlane plant;
		for (GamePool<EnemyBasicPlane> pool : plantPools) {
			// Null slots are skipped; layer must already be set, which attachLayer ensures.
			for (int i = 0; i < pool.initialCapacitym; i++) {
				plant = pool.getObject(i);
				if (plant != null) {
					layer.showPlantTest(plant);
				}
			}
		}
	}

	/**
	 * 用于单架 立刻 生成毫无行动性的 飞机
	 * 
	 * @param trigger
	 *            飞机触发器
	 */
	public void creatPlant(PlantTriggerHelper trigger) {
		if (trigger != null) {
			int planttag = trigger.getPlantTag();
			int pathTag = trigger.getAppearpathTag();
			int staytime = trigger.getStaytime();
			int staypath = trigger.getStaypathTag();
			float diffx = trigger.getDiffx();
			pullPlant(planttag, pathTag, staytime, staypath, diffx);
		}
	}

	/**
	 * 生成Task
	 * 
	 * @param taskTrigger
	 *            任务 Task 触发器
	 */
	public void creatTask(TaskTriggerHelper taskTrigger) {
		if (taskTrigger != null) {
			float totaltime = taskTrigger.getTotaltime();
			int cout = taskTrigger.getCount();
			EnemyCreatTask task = new EnemyCreatTask(totaltime, cout);
			task.setTrigger(taskTrigger);
			plantSchTasks.add(task);
		}
	}

	/**
	 * 生成敌机的一些可以变化的数据
	 * 
	 * @param triggerTag
	 *            生成哪种敌机
	 * @param pathTag
	 *            运动路径
	 * @param staytime
	 *            悬停时间
	 * @param staypath
	 *            悬停路径
	 * @param diffx
	 *            悬停偏移角度
	 */
	private void pullPlant(int triggerTag, int pathTag, int staytime,
			int staypath, float diffx) {

		EnemyBasicPlane plant = null;

		for (GamePool<EnemyBasicPlane> pool : plantPools) {
			if (pool.type == triggerTag) {
				// A tag without a pool, or a null from newObject, spawns nothing.
				plant = pool.newObject(triggerTag);
				break;
			}
		}
		if (plant != null) {
			// initData runs first so the trigger's settings are on the plane before the layer
			// shows it.
			plant.initData(pathTag, staytime, staypath, diffx);
			layer.showPlant(plant);
		}
	}

	/**
	 * 返回更新状态，刷新Task状态
	 * 
	 * @param dt
	 */
	public void update(float dt) {
		// The iterator's remove avoids ConcurrentModificationException; a task is removed in the
		// same frame it reports over.
		Iterator<EnemyCreatTask> iter = plantSchTasks.iterator();
		while (iter.hasNext()) {
			EnemyCreatTask task = iter.next();
			task.update(dt);
			if (task.isTaskOver()) {
				iter.remove();
			}
		}
	}

	public void pushPlant(EnemyBasicPlane plant) {
		int type = plant.getPlantTag();
		// A plane whose tag has no pool is not kept for reuse.
		for (GamePool<EnemyBasicPlane> pool : plantPools) {
			if (pool.type == type) {
				pool.free(plant);
				break;
			}
		}
	}

	public void attachLayer(GameMainLayer gameMainLayer) {
		// layer is set first because initPlants uses it.
		this.layer = gameMainLayer;
		initPlants();
	}

	public void end() {
		// end empties both lists before dropping the singleton; gameend only drops it, and the
		// next access rebuilds the pools from MapManager.
		plantPools.clear();
		plantSchTasks.clear();
		manager = null;
	}

	public static void gameend() {
		manager = null;
	}

}
