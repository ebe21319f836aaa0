/*
 * Builds an enemy for a type. It finds the matching entry in EnemyConst.enemyAttrs, then picks the
 * class, the middle-plane flag and the explosion tag. Small planes explode as BOOM0. Middle planes
 * explode as BOOM2 when the attribute has isSupply set, and as BOOM3 otherwise. Stones explode as
 * BoomStone.
 */
package com.daldavan.fighterwar.pool;

import com.daldavan.fighterwar.boom.BoomUtil;
import com.daldavan.fighterwar.plant.EnemyBasicActionPlant;
import com.daldavan.fighterwar.plant.EnemyBasicPlane;
import com.daldavan.fighterwar.plant.EnemyBasicStonePlant;
import com.daldavan.fighterwar.plant.EnemyConst;
import com.daldavan.fighterwar.plant.EnemyPlantUtil;
import com.daldavan.fighterwar.plant.EnemySmallPlant;

public class PlantFactory implements GamePoolObjectFactory< EnemyBasicPlane> {

	@Override
	public EnemyBasicPlane creatObject(int type) {
		EnemyBasicPlane plant = null;
		EnemyConst.EnemyAttr enemyAttr = null;
		// A linear search that stops at the first match. If no entry matches, enemyAttr stays
		// null.
		for (EnemyConst.EnemyAttr e : EnemyConst.enemyAttrs) {
			if (e.tag.intValue() == type) {
				enemyAttr = e;
				break;
			}
		}
		switch (type) {
		case EnemyPlantUtil.SMALLPLANE1:
		case EnemyPlantUtil.SMALLPLANE2:
		case EnemyPlantUtil.SMALLPLANE3:
		case EnemyPlantUtil.SMALLPLANE4:
		case EnemyPlantUtil.SMALLPLANE5:
		case EnemyPlantUtil.SMALLPLANE6:
		case EnemyPlantUtil.SMALLPLANE7:
		case EnemyPlantUtil.SMALLPLANE8:
		case EnemyPlantUtil.SMALLPLANE9:
		case EnemyPlantUtil.SMALLPLANE10:
			plant = new EnemySmallPlant(enemyAttr);
			plant.setMiddlePlane(false);
			plant.setBoomTag(BoomUtil.BOOM0);
			break;
		case EnemyPlantUtil.MIDDLEPLANE11:
		case EnemyPlantUtil.MIDDLEPLANE12:
		case EnemyPlantUtil.MIDDLEPLANE13:
		case EnemyPlantUtil.MIDDLEPLANE14:
		case EnemyPlantUtil.MIDDLEPLANE15:
		case EnemyPlantUtil.MIDDLEPLANE16:
		case EnemyPlantUtil.MIDDLEPLANE17:
		case EnemyPlantUtil.MIDDLEPLANE18:
		case EnemyPlantUtil.MIDDLEPLANE19:
		case EnemyPlantUtil.MIDDLEPLANE20:
			plant = new EnemyBasicActionPlant(enemyAttr);
			plant.setMiddlePlane(true);
			// This reads isSupply, so a middle-plane type must have an attribute entry.
			if(enemyAttr.isSupply){
				plant.setBoomTag(BoomUtil.BOOM2);
			}else{
				plant.setBoomTag(BoomUtil.BOOM3);
			}
			break;
		case EnemyPlantUtil.MIDDLESTONE:
			// The middle-plane flag is not set for stones here.
			plant = new EnemyBasicStonePlant(enemyAttr);
			plant.setBoomTag(BoomUtil.BoomStone);
			break;
		}
		// Unlike the other factories, an unlisted type returns null here instead of throwing.
		return plant;
	}
}
