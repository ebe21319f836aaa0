/*
 * Holds weapon patterns as dash-separated strings in the field order of the header comment, which
 * Param splits on '-' and parses; the angle field is itself a comma list.
 */
package com.daldavan.fighterwar.weapon;

/*
 * points-distance-deltaT-amount-interval-angle&angle...-velocity-increament
 */
public class AllParamWeaponParam {
	/**
	 * The angles listed must number at least the amount field, since Param reads that many
	 * entries; TWOCROSS gives 2 points, amount 2, angles 0 and 180, velocity 0.8 and increment 20.
	 */
	public static final String TWOCROSS = "2-0-0-2-0.1-0,180-0.8-20";
	public static final String ONECROSS = "1-0-0-1-0.1-0,180-0.5-20";
	public static final String LINEUP = "1-0-0.2-1-0.8-0-0.5-0";
	public static final String LINEDOWN = "1-0-0.2-1-0.8-180-0.8-0";
	/**
	 * Fourteen angles here match amount 14; PLANE_B repeats them with increment 90, so its fan
	 * turns by 90 degrees after each volley.
	 */
	public static final String PLANE_A = "1-0-0-14-2-332,328,312,308,292,288,272,268,252,248,232,228,212,208-1-0";
	public static final String PLANE_B = "1-0-0-14-2-332,328,312,308,292,288,272,268,252,248,232,228,212,208-0.8-90";
	
	public static final String PLANE_C = "1-0-0-5-2-240,210,180,150,120-0.8-0";
	public static final String PLANE_D = "1-0-0-3-0.5-200,180,160-1-0";
	public static final String PLANE_E = "2-40-0-1-0.2-180-0.8-0";
	public static final String PLANE_F = "2-40-0-2-0.5-200,160-0.8-0";

	
	
	
	public static final String BOSS_A_A = "1-0-0-4-1-270,230,130,90-0.5-0";
	public static final String BOSS_B_A = "2-40-0-2-0.4-180,180-0.8-0";
	public static final String BOSS_B_B = "2-240-0-2-0.4-180,180-0.5-0";
	public static final String BOSS_C_A = "1-0-0-2-0.4-205,155-1-0";
	public static final String BOSS_C_B = "1-0-3-2-0.5-165,155-0.5-0";
	public static final String BOSS_C_C = "1-0-3-2-0.5-195,205-0.5-0";
	
	public static final String BOSS_D_B = "1-0-0.2-5-1-30,60,90,120,150-1-0";
	public static final String BOSS_D_C = "1-0-0.2-5-1-210,240,270,300,330-1-0";
	public static final String BOSS_D_D = "1-0-3-4-1-45,135,225,315-1-0";
	
	public static final String BOSS_E_A = "1-0-3-4-0.3-0,90,180,270-0.8-20";
	public static final String BOSS_E_B = "1-0-0-6-0.3-144,156,168,192,204,216-0.8-0";
	public static final String BOSS_E_C = "1-0-1-6-0.6-144,156,168,192,204,216-0.5-30";
	public static final String BOSS_E_D = "1-0-1-5-0.6-215,195,180,165,145-0.5-30";
}
