/*
 * Loads a level's trigger points from a parsed plist and releases them one at a time as the map
 * scrolls. initLevel reads each sprite entry, records its tag, and turns names whose first comma
 * part contains "V" into plane triggers and "Q" into task triggers, each at a distance derived
 * from the sprite's y position; both lists are then sorted by that distance. During play
 * checkPlantMoveDis and checkTaskMoveDis look only at the head of their list, so each call
 * releases or discards at most one trigger. end clears the data and drops the shared instance.
 */
package com.daldavan.fighterwar.manager;

import com.daldavan.fighterwar.helper.PlantTriggerHelper;
import com.daldavan.fighterwar.helper.TaskTriggerHelper;
import com.daldavan.fighterwar.helper.TriggerHelper;
import com.daldavan.levelhelper.LHObject;
import com.daldavan.levelhelper.LHPlistParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;

import org.cocos2d.types.CGPoint;
import org.cocos2d.utils.GeometryUtil;

/**
 *  
 * @ClassName  MapManager  
 * @Description  管理地图数据
 */
public class MapManager {

	private static MapManager manager;

	private MapManager() {
		initList();
	}

	public static MapManager shareMapManager() {
		if (manager == null) {
			manager = new MapManager();
		}
		return manager;
	}
	/**
	 * Both lists are kept sorted ascending by trigger distance, so the head is always the next
	 * trigger due.
	 */
	private LinkedList<PlantTriggerHelper> plantTriggerList;
	private LinkedList<TaskTriggerHelper> taskTriggerList;
	/**
	 * Every sprite tag read by initLevel, in first-seen order, with repeats stored once.
	 */
	public LinkedHashSet<Integer> planeTags;
	private void initList() {
		plantTriggerList = new LinkedList<PlantTriggerHelper>();
		taskTriggerList = new LinkedList<TaskTriggerHelper>();
		planeTags = new LinkedHashSet<Integer>();
	}
	/**
	 * Entries are appended, so calling this again before end adds to the existing triggers and
	 * re-sorts them together.
	 */
	public void initLevel(String maplevel){
		LHObject parsedData = LHPlistParser.parse(maplevel);
		// type 4: dictionary
		if(parsedData!=null&&LHObject.TYPE_DICT==parsedData.type()){
			HashMap<String, LHObject> level1Dict = parsedData.dictValue();
			// A missing SPRITES_INFO, GeneralProperties, UniqueName, Tag or Position key makes the
			// chained lookups throw instead of skipping the entry.
			ArrayList<LHObject> spritesInfo = level1Dict.get("SPRITES_INFO").arrayValue();
			String uniqueName;
			String[] nameParts;
			int count = spritesInfo.size();
			for (int i = 0; i < count; i++) {
				HashMap<String, LHObject> plantmap = spritesInfo.get(i).dictValue();
				HashMap<String, LHObject> generalPropertieDict = plantmap.get("GeneralProperties").dictValue();
				uniqueName = generalPropertieDict.get("UniqueName").stringValue();
				int plantTag = generalPropertieDict.get("Tag").intValue();
				
				planeTags.add(plantTag);  
				CGPoint position = stringToCGPoint(generalPropertieDict.get("Position").stringValue());
				position = CGPoint.ccp(position.x, position.y);
				// Name parts after the first are read as integers, so a name with too few parts or
				// a non-numeric part throws; "V" is tested first, so a first part containing both
				// letters becomes a plane trigger.
				nameParts = uniqueName.split(",");
				if(nameParts[0].contains("V")){
					PlantTriggerHelper helper =  new PlantTriggerHelper();
					// The y position is turned into a scroll distance, for example y = 300 gives a
					// trigger distance of 500.
					helper.setTriggerDins(800.0F - position.y);
                    helper.setDiffx(position.x);
                    helper.setPlantTag(plantTag);
                    helper.setStaytime(Integer.parseInt(nameParts[1]));
                    helper.setAppearpathTag(Integer.parseInt(nameParts[2]));
                    helper.setStaypathTag(Integer.parseInt(nameParts[3]));
                    plantTriggerList.add(helper);
				}else if(nameParts[0].contains("Q")){
					TaskTriggerHelper helper = new TaskTriggerHelper();                   
					helper.setTriggerDins(800.0F - position.y);
                    helper.setDiffx(position.x);
                    helper.setPlantTag(plantTag);
                    helper.setTotaltime(Integer.parseInt(nameParts[1]));
                    helper.setCount(Integer.parseInt(nameParts[2]));
                    helper.setAppearpathTag(Integer.parseInt(nameParts[3]));
                    taskTriggerList.add(helper);
				}
			}
			// One comparator on the common TriggerHelper type sorts both lists ascending;
			// Collections.sort is stable, so equal distances keep file order.
			Comparator<TriggerHelper> comparator = new Comparator<TriggerHelper>(){
				public int compare(TriggerHelper object1, TriggerHelper object2) {   
					return Float.compare(object1.getTriggerDins(), object2.getTriggerDins());
				}

			};
			Collections.sort(plantTriggerList, comparator);
			Collections.sort(taskTriggerList, comparator);
		}
	}
	/**
	 * 将string转为point
	 */
	private CGPoint stringToCGPoint(String str) {
		return GeometryUtil.CGPointFromString(str);
	}
	/**
	 * Compares pastDistance with the head only: with a head at 500, 530 discards it and returns
	 * null, 490 or 510 removes and returns it, and 470 returns null and keeps it.
	 */
	public PlantTriggerHelper checkPlantMoveDis(float pastDistance){
		PlantTriggerHelper plant = null;
		if(!plantTriggerList.isEmpty()){
			float triggerDins =plantTriggerList.getFirst().getTriggerDins();
			// This test runs first, so a difference of exactly 20 discards the head instead of
			// returning it.
			if((pastDistance-triggerDins)>=20.0F){
				plantTriggerList.poll();
			}else if(Math.abs(pastDistance-triggerDins)<20.0F){
				plant = plantTriggerList.poll();
			}
		}
		return plant;
	}
	/**
	 * Same head-only rule as checkPlantMoveDis, applied to the task list.
	 */
	public TaskTriggerHelper checkTaskMoveDis(float pastDistance){
		TaskTriggerHelper task = null;
		if(!taskTriggerList.isEmpty()){
			float triggerDins =taskTriggerList.getFirst().getTriggerDins();
			if((pastDistance-triggerDins)>=20.0F){
				taskTriggerList.poll();
			}else if(Math.abs(pastDistance-triggerDins)<20.0F){
				task = taskTriggerList.poll();
			}
		}
		return task;
	}
	
	/**
	 * After this the next shareMapManager call starts with empty lists and tags, and initLevel
	 * must run again.
	 */
	public void end(){
		plantTriggerList.clear();
		taskTriggerList.clear();
		planeTags.clear();
		manager = null;
	}
}
