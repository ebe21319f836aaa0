/*
 * Integer constants naming explosion kinds: seven numbered kinds and separate codes for the
 * bullet, kill and stone effects.
 */
package com.daldavan.fighterwar.boom;

public  class BoomUtil {
	public static final int BOOM0 = 0;
	public static final int BOOM1 = 1;
	public static final int BOOM2 = 2;
	public static final int BOOM3 = 3;
	public static final int BOOM4 = 4;
	public static final int BOOM5 = 5;
	public static final int BOOM6 = 6;
	public static final int BOOMBullet = 11;
	public static final int BOOMKill = 12;
	public static final int BoomStone = 13;
	
}
