/*
 * A pickup sprite that runs two loops at once after its first update. One loop moves it to random
 * points on screen. The other switches its looping frame animation every 4 seconds. The
 * constructor builds up to three repeating animations in sps, chosen by the supply type in tag.
 * tag_second holds the current phase, and supplyAnimTag holds the index of the animation now
 * running, so the next phase can stop it before starting another.
 */
package com.daldavan.fighterwar.plant;

import java.util.Random;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;

public class Supply extends EnemySmallPlant{
	
	public static Random random =new Random();
	
	public int tag;
	
	public int tag_second = 0;
	
	public int supplyAnimTag=0;

	private boolean started = false ;
	
	private boolean moveDoneOnce = false ; 
	
	/**
	 * Only SUPPLY_WP1 fills all three slots. SUPPLY_WP2 and SUPPLY_BOOM fill two, SUPPLY_WeaPUp
	 * fills one, and the rest stay null.
	 */
	CCRepeatForever[] sps = new CCRepeatForever[3];
	
	/**
	 * The rows have different lengths (7, 10, 9, 9, 8, 12, 8, 14). Every entry starts at 0, and
	 * the static block sets a few of them to 1, 2 or 3.
	 */
	public static final int[][] supplyCounts = new int[][]{
		new int[7],
		new int[10],
		new int[9],
		new int[9],
		new int[8],
		new int[12],
		new int[8],
		new int[14],
	};
	
	static{
		supplyCounts[0][2]=1;
		supplyCounts[0][5]=2;
		
		supplyCounts[1][1]=1;
		supplyCounts[1][3]=2;
		supplyCounts[1][5]=3;
		supplyCounts[1][6]=1;
		supplyCounts[1][8]=2;
		
		supplyCounts[2][1]=1;
		supplyCounts[2][3]=2;
		supplyCounts[2][6]=1;
		supplyCounts[2][8]=2;
		
		supplyCounts[3][1]=1;
		supplyCounts[3][2]=2;
		supplyCounts[3][4]=3;
		supplyCounts[3][6]=1;
		supplyCounts[3][8]=2;
		
		supplyCounts[4][1]=1;
		supplyCounts[4][3]=2;
		supplyCounts[4][5]=1;
		supplyCounts[4][7]=2;
		
		supplyCounts[5][1]=1;
		supplyCounts[5][4]=2;
		supplyCounts[5][6]=1;
		supplyCounts[5][8]=3;
		supplyCounts[5][9]=1;
		supplyCounts[5][11]=2;
		
		supplyCounts[6][2]=1;
		supplyCounts[6][5]=2;
		supplyCounts[6][7]=1;
		
		supplyCounts[7][1]=1;
		supplyCounts[7][3]=1;
		supplyCounts[7][5]=2;
		supplyCounts[7][6]=3;
		supplyCounts[7][8]=1;
		supplyCounts[7][9]=2;
		supplyCounts[7][11]=1;
		supplyCounts[7][13]=2;
	}
	
	public Supply(EnemyConst.EnemyAttr enemyAttr) {
		super(enemyAttr);
	}
	
	public Supply(int tag){
		// The attribute list is indexed by tag minus 11, so tag must map into its range.
		super(EnemyConst.enemyAttrs.get(tag - 11));
		this.tag = tag;
		// Keeps every underscore-separated part except the last, with their underscores. A texture
		// "x_y_z.png" gives "x_y_", and frames are then named "x_y_0.png", "x_y_1.png" and so on.
		String[] strs = enemyAttr.texture.split("_");
		String frameName ="";
		int i;
		for ( i = 0; i < strs.length - 1; i++) {
			frameName += strs[i] + "_";
		}
		switch (tag) {
		case EnemyPlantUtil.SUPPLY_WP1:
			// The starting phase is random in 0 to 2. For SUPPLY_WP2 it is 3 or 4, and for
			// SUPPLY_BOOM it is always 25.
			tag_second = (int) (Math.random() * 3) + 0;
			for (i = 0; i < 3; i++) {
				frames.clear();
				for (int j = 0; j < 3; j++) {
					// Animation i takes frames 3i to 3i+2, so i = 1 uses frames 3, 4 and 5.
					frames.add(cache.getSpriteFrame(frameName + (3 * i + j) + ".png"));
				}
				addAnimation(("supply" + i), frames, 0.1f);
				sps[i] = CCRepeatForever.action((CCAnimate
						.action(animationByName("supply"+i))));
				sps[i].setTag(i);
			}
			
			break;
		case EnemyPlantUtil.SUPPLY_WP2:
			tag_second = (int) (Math.random() * 2) + 3;
			for (i = 0; i < 2; i++) {
				frames.clear();
				for (int j = 0; j < 3; j++) {
					frames.add(cache.getSpriteFrame(frameName + (3 * i + j)
							+ ".png"));
				}
				addAnimation(("supply" + i), frames, 0.1f);
				sps[i]= CCRepeatForever.action((CCAnimate
						.action(animationByName("supply"+i))));
				sps[i].setTag(i);
			}
			
			break;
		case EnemyPlantUtil.SUPPLY_BOOM:
			tag_second = 25;
			for (i = 0; i < 2; i++) {
				frames.clear();
				for (int j = 0; j < 3; j++) {
					frames.add(cache.getSpriteFrame(frameName + (3 * i + j)
							+ ".png"));
				}
				addAnimation(("supply" + i), frames, 0.1f);
				sps[i]= CCRepeatForever.action((CCAnimate
						.action(animationByName("supply"+i))));
				sps[i].setTag(i);
			}
			break;
		case EnemyPlantUtil.SUPPLY_WeaPUp:
			frames.clear();
			for (int j = 0; j < 3; j++) {
				frames.add(cache.getSpriteFrame(frameName + j + ".png"));
			}
			addAnimation(("supply" + 0), frames, 0.1f);
			sps[0] = CCRepeatForever.action((CCAnimate
					.action(animationByName("supply"+0))));
			sps[0].setTag(0);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void ccsMoveDone() {
		// The first call has nothing running yet, so it only sets the flag. Later calls stop the
		// animation the previous call started.
		if(!moveDoneOnce){
			moveDoneOnce = true ;
		}else{
			stopAction(sps[supplyAnimTag]);
		}
		
		switch (tag) {
		case EnemyPlantUtil.SUPPLY_WP1:
			// Each phase runs the next animation: 0 runs sps[1], 1 runs sps[2] and 2 runs sps[0].
			// A start phase of 2 therefore shows sps[0] first.
			switch (tag_second) {
			case 0:
				tag_second = 1;
				runAction(sps[1]);
				supplyAnimTag = 1;
				break;
			case 1:
				tag_second = 2;
				runAction(sps[2]);
				supplyAnimTag = 2;
				break;
			case 2:
				tag_second = 0;
				runAction(sps[0]);
				supplyAnimTag = 0;
				break;
			}
			break;
		case EnemyPlantUtil.SUPPLY_WP2:
			switch (tag_second) {
			case 3:
				tag_second = 4;
				runAction(sps[1]);
				supplyAnimTag = 1;

				break;
			case 4:
				tag_second = 3;
				runAction(sps[0]);
				supplyAnimTag = 0;

				break;
			}
			break;
		case EnemyPlantUtil.SUPPLY_BOOM:
			switch (tag_second) {
			case 25:
				tag_second = 26;
				runAction(sps[1]);
				supplyAnimTag = 1;

				break;
			case 26:
				tag_second = 25;
				runAction(sps[0]);
				supplyAnimTag = 0;

				break;
			}
			break;
		}
		// Schedules itself again after 4 seconds, so the animation cycle never ends on its own.
		runAction(CCSequence.actions(CCDelayTime.action_2(4),
				CCCallFunc.action(this, "ccsMoveDone")));
	}
	
	public void ccsfoodMove() {
		// The target x falls in [60, 420) and y in [100, 700).
		float x = (float) (Math.random() * 360 + 60);
		float y = (float) (Math.random() * 600 + 100);
		// The duration is the Manhattan distance divided by 200. Moving from (100, 100) to (300,
		// 400) gives (200 + 300) / 200 = 2.5 seconds. The callback then picks a new target without
		// end.
		runAction(CCSequence.actions(CCMoveTo.action(
				((Math.abs(getPositionRef().x - x) + Math.abs(getPositionRef().y - y)) / 200), CGPoint
						.ccp(x, y)), CCCallFunc.action(this, "ccsfoodMove")));
	}
	

	@Override
	public void updata(float d) {
		// started makes sure the movement loop and the animation loop each start only once, on the
		// first update.
		if (!started) {
			started = true ;
			float x = (float) (Math.random() * 360 + 60);
			float y = (float) (Math.random() * 600 + 100);
			runAction(CCSequence.actions(CCMoveTo.action(
					((Math.abs(getPositionRef().x - x) + Math.abs(getPositionRef().y - y)) / 200), CGPoint
							.ccp(x, y)), CCCallFunc.action(this, "ccsfoodMove")));
			runAction(CCCallFunc.action(this, "ccsMoveDone"));
		}
		changeData();
	}
	
	
	
	
	
	
}
