/*
 * Defines integer type codes in three groups (player bullets from 10, enemy bullets from 100, and
 * a group from 1013) and provides two stateless geometry helpers. One helper samples a cubic
 * Bezier curve into a fixed number of points. The other computes the sprite rotation in degrees
 * that points from one point towards another.
 */
package com.daldavan.fighterwar.bullet;

import org.cocos2d.types.CGPoint;

public class BulletUtil {
	public static final int PLAYERBULLETSCATTERING = 10;
	public static final int PLAYERBULLETSHARP1 = 11;
	public static final int PLAYERBULLETLASH1 = 12;
	public static final int MISSLE = 13;
	public static final int HOMINGMISSLE = 14;
	public static final int PLAYERBULLETSHARP2 = 15;
	public static final int PLAYERBULLETLASH2 = 16;
	public static final int PLAYERBULLETLASH3 = 17;
	
	public static final int ENEMYBULLETCIRCLEYELLOW=100;
	public static final int ENEMYBULLETLINE=101;
	public static final int ENEMYBULLETRECIRCLERED=102;
	public static final int ENEMYBULLETRECIRCLEBLUE=103;
	public static final int ENEMYBULLETREBIG=104;		
	
	public static final int FOODSCATTERING = 1013;
	public static final int FOODSHARP = 1014;
	public static final int FOODLASER = 1015;
	public static final int FOODSBOOM = 1016;
	public static final int FOODNBOOM = 1017;
	
	/**
	 * Turns the four control points into polynomial coefficients once, then evaluates the curve at
	 * k = i/(pointNum-1). The first result therefore equals s and the last equals e. pointNum must
	 * be at least 2, otherwise the step divides by zero.
	 */
	public static CGPoint[] getBezierPoints(CGPoint s,CGPoint c1,CGPoint c2,CGPoint e,
			int pointNum){
		CGPoint[] result = new CGPoint[pointNum];
		// Power-basis form of the cubic, x(k) = Ax*k^3 + Bx*k^2 + Cx*k + s.x. For example, s.x=0,
		// c1.x=1, c2.x=2, e.x=3 gives Cx=3, Bx=0, Ax=0, so the points lie on the line x = 3k.
		float Cx = 3*(c1.x - s.x);
		float Bx = 3*(c2.x - c1.x) - Cx;
		float Ax = e.x - s.x - Cx - Bx;
		
		float Cy = 3*(c1.y - s.y);
		float By = 3*(c2.y - c1.y) - Cy;
		float Ay = e.y - s.y - Cy - By;
		
		for (int i = 0; i < pointNum; i++) {
			result[i] = getBezierPoint(Ax,Bx,Cx,Ay,By,Cy,s.x,s.y,i*1f/(pointNum-1));
		}
		return result;
	}
	
	private static CGPoint getBezierPoint(float Ax,float Bx,float Cx,float Ay,float By,float Cy,float startx,float starty,float k){
		float x = Ax*(k*k*k)+Bx*(k*k)+Cx*k+startx;
		float y = Ay*(k*k*k)+By*(k*k)+Cy*k+starty;
		return CGPoint.ccp(x, y);
	}
	
	/**
	 * Returns a rotation measured clockwise from straight up, in the range -180..180. For p1=(0,0)
	 * and p2=(1,1): d=0.707, asin gives 45, both flags are true, and the result is 45. For
	 * p2=(0,1) the result is 0, and for p2=(1,0) it is 90. Coincident points make d = 0/0.
	 */
	public static float getAngle(CGPoint p1,CGPoint p2){
		
		double d = Math.abs(p2.y - p1.y)/ Math.sqrt((p1.x-p2.x)*(p1.x-p2.x)+(p1.y-p2.y)*(p1.y-p2.y));
		double asind = Math.asin(d);
		float rotation = (float)(asind * 180 / Math.PI);
		
		// An equal coordinate counts as not greater. For example, p2 straight below p1 takes the
		// last-but-one branch and gives -90-90 = -180.
		boolean flagx,flagy;
		if(p2.x > p1.x){
			flagx = true;
		}else{
			flagx = false;
		}
		if(p2.y > p1.y){
			flagy = true;
		}else{
			flagy = false;
		}
		if(flagx && flagy){			
			rotation = 90 - rotation;
		}else if(!flagx  && flagy){
			rotation = rotation - 90;
		}else if(!flagx && !flagy){
			rotation = -90 - rotation;
		}else{
			rotation = 90 + rotation;
		}	
		return rotation;
	}	
}
