/*
 * Int codes for game node kinds; gameBgTree shares 0 with gameBg and gameEnemyBoss shares 2 with
 * gameEnemyPlant, so those pairs are equal by value.
 */
package com.daldavan.fighterwar.gameutil;

public class MapUtil {
	public static final int gameBg = 0;
	public static final int gameAnimation = 1;
	public static final int gameEnemyPlant = 2;
	public static final int gameBullet = 3;
	public static final int gameBoom = 4;
	public static final int gamePlayer = 5;
	public static final int gameLashBtn = 10;
	public static final int gameDaodan = 11;
	public static final int gameBgTree = 0;
	public static final int gameEnemyBoss = 2;
	}
