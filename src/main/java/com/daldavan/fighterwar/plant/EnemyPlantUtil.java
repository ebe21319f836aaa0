/*
 * Holds the integer tags that pick enemy types, matching the tag values in EnemyConst.enemy, and a
 * helper that turns two points into a heading angle.
 */
package com.daldavan.fighterwar.plant;

import org.cocos2d.types.CGPoint;

public class EnemyPlantUtil {

	public static final int	SMALLPLANE1 = 1;
	public static final int	SMALLPLANE2 = 2;
	public static final int	SMALLPLANE3 = 3;
	public static final int	SMALLPLANE4 = 4;
	public static final int	SMALLPLANE5 = 5;
	
	public static final int	SMALLPLANE6	= 6;
	public static final int	SMALLPLANE7	= 7;
	public static final int	SMALLPLANE8	= 8;
	public static final int	SMALLPLANE9	= 9;
	public static final int	SMALLPLANE10 = 10;
	
	public static final int	MIDDLEPLANE11 = 11;
	public static final int	MIDDLEPLANE12 = 12;
	public static final int	MIDDLEPLANE13 = 13;
	public static final int	MIDDLEPLANE14 = 14;
	public static final int	MIDDLEPLANE15 = 15;
	
	public static final int	MIDDLEPLANE16 = 16;
	public static final int	MIDDLEPLANE17 = 17;
	public static final int	MIDDLEPLANE18 = 18;
	public static final int	MIDDLEPLANE19 = 19;
	public static final int	MIDDLEPLANE20 = 20;	
	
	public static final int SUPPLY_WP1 = 31;
	public static final int SUPPLY_WP2 = 32;
	public static final int SUPPLY_BOOM = 33;
	public static final int SUPPLY_WeaPUp = 34;
	
	public static final int MIDDLESTONE = 21;			//陨石
	
	public static final int		maxPlantType			= 20;
	
	/**
	 * Returns the bearing from startpt to endpt in degrees, measured from the +y axis toward +x,
	 * from 0 up to 360. asin only covers -90 to 90, so a target below the start is mirrored to 180
	 * - angle, and a negative result wraps by adding 360. For example, (0,0) to (1,-1) gives 45,
	 * mirrored to 135, and (0,0) to (-1,0) gives -90, wrapped to 270. Equal points divide zero by
	 * zero and return NaN.
	 */
	public static float getAngle(CGPoint startpt ,CGPoint endpt){	
		double sine= (endpt.x-startpt.x)/Math.sqrt(Math.pow(startpt.x-endpt.x, 2)+Math.pow(startpt.y-endpt.y, 2));
		//弧度
		double radian = Math.asin(sine);
		//角度
		float angle = (float) (radian*180/Math.PI);
		//角度误差补正
		if(endpt.y<startpt.y){
			angle=-angle+180;
		}
		// 角度限制
		if (angle<0) {
			angle+=360;
		}
		return angle;
	}
}
