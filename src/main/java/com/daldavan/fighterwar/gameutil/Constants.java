/*
 * Shared strings: an ad-control action name and gravity codes for top and bottom.
 */
package com.daldavan.fighterwar.gameutil;

public interface Constants {
	public static final String ACTION_AD_CONTROL = "com.daldavan.fighterwar.ads";
	public static final String  GRAVITY_TOP = "0";
	public static final String  GRAVITY_BOTTOM = "1";
}
