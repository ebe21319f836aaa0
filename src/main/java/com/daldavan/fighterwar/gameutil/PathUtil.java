/*
 * Six path IDs, Path_1 through Path_6, numbered from zero as 0 to 5.
 */
package com.daldavan.fighterwar.gameutil;

public class PathUtil {
	public static final int Path_1 = 0;
	public static final int Path_2 = 1;
	public static final int Path_3 = 2;
	public static final int Path_4 = 3;
	public static final int Path_5 = 4;
	public static final int Path_6 = 5;
}
