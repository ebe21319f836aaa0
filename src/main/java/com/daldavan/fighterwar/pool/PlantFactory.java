package com.daldavan.fighterwar.pool;

import com.daldavan.fighterwar.plant.EnemyBasicActionPlant;
import com.daldavan.fighterwar.plant.EnemyBasicPlane;
import com.daldavan.fighterwar.plant.EnemyBasicStonePlant;
import com.daldavan.fighterwar.plant.EnemyConst;
import com.daldavan.fighterwar.plant.EnemySmallPlant;

public class PlantFactory implements GamePoolObjectFactory< EnemyBasicPlane> {

	@Override
	public EnemyBasicPlane creatObject(int type) {
		EnemyBasicPlane plant = null;
		EnemyConst.EnemyAttr enemyAttr = null;
		// The search is linear by tag; if no tag matches, enemyAttr stays null and is passed on as
		// null.
		for (EnemyConst.EnemyAttr e : EnemyConst.enemyAttrs) {
			if (e.tag.intValue() == type) {
				enemyAttr = e;
				break;
			}
		}
		switch (type) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			plant = new EnemySmallPlant(enemyAttr);
			plant.setMiddlePlane(false);
			plant.setBoomTag(0);
			break;
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
			plant = new EnemyBasicActionPlant(enemyAttr);
			plant.setMiddlePlane(true);
			// For types 11 to 20 this needs a matching attribute, or it throws here. Supply planes
			// get boom tag 2 and others get 3.
			if(enemyAttr.isSupply){
				plant.setBoomTag(2);
			}else{
				plant.setBoomTag(3);
			}
			break;
		case 21:
			plant = new EnemyBasicStonePlant(enemyAttr);
			plant.setBoomTag(13);
			break;
		}
		// Types outside 1 to 21 return null.
		return plant;
	}
}
