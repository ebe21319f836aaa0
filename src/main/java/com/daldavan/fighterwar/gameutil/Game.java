/*
 * Central static game settings: the 480 by 800 play area and its rectangle, background scroll
 * values, firing intervals and per-stage resource file tables. Two 12-slot int arrays hold game
 * state; their slots are addressed by index constants and named by the GAMESTAGESAVE key at the
 * same position. A static block gives both arrays the same starting values. GAMESTAGEINT holds the
 * defaults, while currentGAMESTAGEINT is a separate array that can be reassigned.
 */
package com.daldavan.fighterwar.gameutil;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Game {
	public static final String IP  = "203.0.113.10";
	public static final int PO = 8020;
	public static final float GameHight = 800;
	public static final float GameWith = 480;
	public static final float GameBgRate = 1.25f;
	public static final float GameBgTotalWith = 600;
	public static final float GameBgDiff = 60.0f;
	/**
	 * Unlike its neighbours this speed is not final, so other code can change it at runtime.
	 */
	public static float velocityOfBgMove = 5.0f;
	/**
	 * BULLETSTAGET, BULLETLEVEL, MISSLEVEL, MISSSATGE, BOOMCOUT and LEVEL through SupplyEat are
	 * slot indices 0 to 11; for example BULLETLEVEL 3 pairs with "bulletLevel" in GAMESTAGESAVE.
	 */
	public static final int BULLETSTAGET = 4;
	public static final int BULLETLEVEL = 3;
	public static final int MISSLEVEL = 5;
	public static final int MISSSATGE = 6;
	
	public static final int BOOMCOUT = 7;
	public static final int maxboomcount = 5;
	public static final int boomcount = 3;
	public static final int BulletCount = 8;
	
	public static final String boomString[] = {"boom1","boom2","boom3","boom4","boom5"};
	public static final int BoomUsed = 10;
	public static final int SupplyEat = 11;
	//道具信息
	public static final int Supply = 9;
	//得分信息
	public static final int SCORE = 8;
	//游戏信息
	public static final int LEVEL = 0;
	public static final int HASMOVEDINS = 1;
	public static final int LIFE = 2;
	//子弹射击间隔
	public static final float sharpintervalBullet = 0.25f;
	public static final float scatterintervalBullet = 0.3f;
	public static final float velocityOfBullet = 0.0f;
	public static final CGRect win = CGRect.make(CGPoint.ccp(0, 0),CGSize.make(GameWith, GameHight));
	
	//游戏阶段的存储
	public static final int GAMESTAGEINT[] = new int[12]; 
	public static int currentGAMESTAGEINT[] = new int[12];
	public static int  currentLevelScore[] = new int[8];
	public static final int BOOMTAG[] = {6,6,6,0,0};
	public static int currentboomTag[] = {6,6,6,0,0};
	public static final String currentLevelScoreName[] = {"level1","level2","level3",
		"level4","level5","level6","level7","level8"};
	static {
		// Slots not set here stay 0, such as SCORE and Supply; the two arrays start as distinct
		// objects and are filled one by one, not copied.
		GAMESTAGEINT[LEVEL] = 1;
		GAMESTAGEINT[LIFE] = 6;
		GAMESTAGEINT[MISSLEVEL] = -1;
		GAMESTAGEINT[MISSSATGE]= 3;
		GAMESTAGEINT[BOOMCOUT]= 3;
		//currentGAMESTAGEINT
		currentGAMESTAGEINT[LEVEL] = 1;
		currentGAMESTAGEINT[LIFE] = 6;
		currentGAMESTAGEINT[MISSLEVEL] = -1;
		currentGAMESTAGEINT[MISSSATGE]= 3;
		currentGAMESTAGEINT[BOOMCOUT]= 3;
		
	};
	public static final String GAMESTAGESAVE[] = {"level","hasMoveDins","life","bulletLevel",
		"bulletStage","missLevel","missStage","boomCount","score","supply",
		"boomUsed", "supplyEat"};
	public static final String GameHighScoreRang[] = {"1","2","3","4"};
	/**
	 * These three tables each have eight entries, one per stage, indexed 0 to 7; each LEVELS row
	 * pairs a .plhs file with a .png image.
	 */
	public static final String LEVELSPEIZHI[] = {"mappeizhi_1.plhs","mappeizhi_2.plhs","mappeizhi_3.plhs","mappeizhi_4.plhs",
		"mappeizhi_5.plhs","mappeizhi_6.plhs","mappeizhi_7.plhs","mappeizhi_8.plhs"};
	public static final String LEVELS[][] = {{"maplevel_1.plhs","diyiguan_1.png"},
		{"leidian_2_2.plhs","leidian_2_5.png"},
		{"map_3.plhs","disanguan_1.png"},
		{"leidian_4_2.plhs","leidian_4_5.png"},
		{"leidian_5.plhs","leidian_5_2.png"},
		{"leidian_6.plhs","leidian_6_2.png"},
		{"leidian_7.plhs","leidian_7_2.png"},
		{"leidian_8.plhs","leidian_8_2.png"}
		};
	public static final String ANIMATIONLEVEL[] = {"donghuapeizhi_1.plhs","donghuapeizhi_2.plhs",
		"donghuapeizhi_3.plhs","donghuapeizhi_4.plhs","donghuapeizhi_5.plhs","donghuapeizhi_6.plhs",
		"donghuapeizhi_7.plhs","donghuapeizhi_8.plhs",};
	public static final String getAppName = "com.timelily.game.thunderfighter2048";
	
}
