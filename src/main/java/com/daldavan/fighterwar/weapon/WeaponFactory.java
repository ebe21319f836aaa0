/*
 * Static registry of weapon prototypes keyed by the int kind constants below. initWeaponFactory
 * must run first: it fills a 360-entry sine/cosine table and builds one prototype per registered
 * kind. Most prototypes are ParamWeapon instances set up from Param strings, alongside the player
 * weapons and a SimpleRotaWeapon. getWeapon hands out the result of ccsClone on the stored
 * prototype, and end releases the table and the map until initWeaponFactory runs again.
 */
package com.daldavan.fighterwar.weapon;

import android.annotation.SuppressLint;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;

/**
 * 武器工厂
 */
public class WeaponFactory {

	/**
	 * Filled only by initWeaponFactory; it is null before that call and after end.
	 */
	static HashMap<Integer, GameBasicWeapon> weaponLibs;//武器仓库

	public static final int PLAYERSCATTERINGWEAPON = 0; //散弹
	public static final int PLAYERSHARPWEAPON = 1; //利剑
	public static final int PLAYERLASERWEAPON = 2; //激光柱
	public static final int PLAYERMISSLEWEAPON = 3; //导弹
	public static final int PLAYERHOMINGMISSLEWEAPON = 4; //追踪导弹

	public static final int PARAMLINEDOWNWEAPON = 5; // 直线下落不转向
	public static final int PARAMTWOCROSSLINE = 6; // 直线两道交叉
	public static final int PARAMONECROSSLINE = 7; // 直线一道有交叉
	public static final int PARAMLINEUPWEAPON = 8; // 直线上升转向
	public static final int PLANE_D = 9; // 怪物D的武器

	public static final int BOSS_A_A = 10; // boss_kind_a_a
	public static final int BOSS_B_A = 11; // boss_kind_r_a
	public static final int BOSS_C_A = 12; // boss_kind_r_c
	public static final int BOSS_C_B = 13; // boss_kind_r_b
	public static final int BOSS_C_C = 14; // boss_kind_r_b
	public static final int BOSS_D_B = 15; // boss_kind_a_b
	public static final int BOSS_D_C = 16; // boss_kind_a_c
	public static final int BOSS_D_D = 17; // boss_kind_a_d
	public static final int BOSS_E_A = 18;
	public static final int BOSS_E_B = 19;
	public static final int BOSS_E_C = 20;
	public static final int BOSS_E_D = 21;
	
	public static final int PLANE_A = 22;//怪物A
	public static final int PLANE_B = 23;//敌人B
	public static final int PLANE_C = 24;//敌人C
	
	/**
	 * initWeaponFactory registers no weapon under PLAYERBOOM1 or PLAYERBOOM2, so getWeapon with
	 * these values finds no prototype.
	 */
	public static final int PLAYERBOOM1 = 25;
	public static final int PLAYERBOOM2 = 26;
	
	public static final int PLANE_FIREH = 27;
	//介绍敌人两种类型E,F
	public static final int PLANE_E = 28;
	public static final int PLANE_F = 29;

	/**
	 * Indexed by whole degrees 0 to 359, with x holding the sine and y the cosine; for example,
	 * index 90 gives about (1, 0) and index 0 gives (0, 1).
	 */
	public static CGPoint[] allRadiusSinAndCos;

	/**
	 * The annotation silences Android lint's advice to use a SparseArray for the Integer-keyed
	 * map. Calling this again replaces both the table and the map with new instances.
	 */
	@SuppressLint("UseSparseArrays")
	public static void initWeaponFactory()
	{
		// 优化 预算出半径0~360度对应的SIN和COS值
		allRadiusSinAndCos = new CGPoint[360];
		for (int index = 0; index < 360; index++) {
			allRadiusSinAndCos[index] = CGPoint.ccp((float) Math.sin(Math.PI * index / 180.0), (float) Math.cos(Math.PI * index / 180.0));
		}
		
		weaponLibs = new HashMap<Integer, GameBasicWeapon>(); // 武器仓库
		GameBasicWeapon w;

		/**
		 * 创建弹幕武器 0 玩家散弹
		 */
		w = new PlayerScatteringWeapon(PLAYERSCATTERINGWEAPON);
		weaponLibs.put(PLAYERSCATTERINGWEAPON, w);

		/**
		 * 创建利剑武器 1 玩家利剑
		 */
		w = new PlayerSharpWeapon(PLAYERSHARPWEAPON);
		weaponLibs.put(PLAYERSHARPWEAPON, w);
		
		/**
		 * 创建激光柱 2
		 */
		w = new PlayerLashWeapon(PLAYERLASERWEAPON);
		weaponLibs.put(PLAYERLASERWEAPON, w);
		
		/**
		 * 创建导弹 3
		 */
		w = new PlayerMissleWeapon(PLAYERMISSLEWEAPON);
		weaponLibs.put(PLAYERMISSLEWEAPON, w);
		
		/**
		 * 创建跟踪导弹 4
		 */
		w = new PlayerHomingMissleWeapon(PLAYERHOMINGMISSLEWEAPON);
		weaponLibs.put(PLAYERHOMINGMISSLEWEAPON, w);
		
		/**
		 * 创建参数武器 5 直线武器
		 */
		Param param = new Param("1-0-0.2-1-0.8-180-0.8-0");
		w = new ParamWeapon(PARAMLINEDOWNWEAPON, param);
		weaponLibs.put(PARAMLINEDOWNWEAPON, w);

		/**
		 * 创建参数武器 6 直线两道交叉
		 */
		param = new Param("2-0-0-2-0.1-0,180-0.8-20");
		w = new ParamWeapon(PARAMTWOCROSSLINE, param);
		weaponLibs.put(PARAMTWOCROSSLINE, w);

		/**
		 * 创建参数武器 7 直线一道有交叉
		 */
		param = new Param("1-0-0-1-0.1-0,180-0.5-20");
		w = new ParamWeapon(PARAMONECROSSLINE, param);
		weaponLibs.put(PARAMONECROSSLINE, w);

		/**
		 * 创建参数武器 8 直线上升转向
		 */
		param = new Param("1-0-0.2-1-0.8-0-0.5-0");
		w = new ParamWeapon(PARAMLINEUPWEAPON, param);
		weaponLibs.put(PARAMLINEUPWEAPON, w);

		//9 怪物D
		param = new Param("1-0-0-3-0.5-200,180,160-1-0");
		w = new ParamWeapon(PLANE_D, param);
		weaponLibs.put(PLANE_D, w);

		//E
		param = new Param(	"2-40-0-1-0.2-180-0.8-0"	);
		w = new ParamWeapon(	PLANE_E, param	);
		weaponLibs.put( PLANE_E, w );
		
		//F		
		param = new Param(	"2-40-0-2-0.5-200,160-0.8-0"	);
		w = new ParamWeapon(	PLANE_F, param	);
		weaponLibs.put( PLANE_F, w );

		/**
		 * 创建参数武器 10 boss A
		 */
		param = new Param("1-0-0-4-1-270,230,130,90-0.5-0");
		w = new ParamWeapon(BOSS_A_A, param);
		weaponLibs.put(BOSS_A_A, w);

		/**
		 * 创建参数武器 11 boss BA
		 */
		param = new Param("2-40-0-2-0.4-180,180-0.8-0");
		w = new ParamWeapon(BOSS_B_A, param);
		weaponLibs.put(BOSS_B_A, w);

		/**
		 * 创建参数武器 12 boss BB
		 */
		param = new Param("2-240-0-2-0.4-180,180-0.5-0");
		w = new ParamWeapon(BOSS_C_A, param);
		weaponLibs.put(BOSS_C_A, w);

		/**
		 * 创建参数武器 13 boss CB
		 */
		param = new Param("1-0-3-2-0.5-165,155-0.5-0");
		w = new ParamWeapon(BOSS_C_B, param);
		weaponLibs.put(BOSS_C_B, w);

		/**
		 * 创建参数武器 14 boss CC
		 */
		param = new Param("1-0-3-2-0.5-195,205-0.5-0");
		// Differs from the BOSS_C_B string only in its sixth group.
		w = new ParamWeapon(BOSS_C_C, param);
		weaponLibs.put(BOSS_C_C, w);

		/**
		 * 创建参数武器 15 boss DB
		 */
		param = new Param("1-0-0.2-5-1-30,60,90,120,150-1-0");
		w = new ParamWeapon(BOSS_D_B, param);
		weaponLibs.put(BOSS_D_B, w);

		/**
		 * 创建参数武器 16 boss DC
		 */
		param = new Param("1-0-0.2-5-1-210,240,270,300,330-1-0");
		w = new ParamWeapon(BOSS_D_C, param);
		weaponLibs.put(BOSS_D_C, w);

		/**
		 * 创建参数武器 17 boss DD
		 */
		param = new Param("1-0-3-4-1-45,135,225,315-1-0");
		w = new ParamWeapon(BOSS_D_D, param);
		weaponLibs.put(BOSS_D_D, w);

		/**
		 * 创建参数武器 18 boss EA
		 */
		param = new Param("1-0-3-4-0.3-0,90,180,270-0.8-20");
		w = new ParamWeapon(BOSS_E_A, param);
		weaponLibs.put(BOSS_E_A, w);

		/**
		 * 创建参数武器 19 boss EB
		 */
		param = new Param("1-0-0-6-0.3-144,156,168,192,204,216-0.8-0");
		w = new ParamWeapon(BOSS_E_B ,param);
		weaponLibs.put(BOSS_E_B, w);

		/**
		 * 创建参数武器 20 boss EC
		 */
		param = new Param("1-0-1-6-0.6-144,156,168,192,204,216-0.5-30");
		w = new ParamWeapon(BOSS_E_C, param);
		weaponLibs.put(BOSS_E_C, w);

		/**
		 * 创建参数武器 21 boss ED
		 */
		param = new Param("1-0-1-5-0.6-215,195,180,165,145-0.5-30");
		w = new ParamWeapon(BOSS_E_D, param);
		weaponLibs.put(BOSS_E_D, w);

		// A
		param = new Param("1-0-0-14-2-332,328,312,308,292,288,272,268,252,248,232,228,212,208-1-0");
		// The PLANE_A and PLANE_B strings differ only in their last two groups.
		w = new ParamWeapon(PLANE_A,param);
		weaponLibs.put(PLANE_A, w);

		// B
		param = new Param(	"1-0-0-14-2-332,328,312,308,292,288,272,268,252,248,232,228,212,208-0.8-90"	);
		w = new ParamWeapon(	PLANE_B, param	);
		weaponLibs.put(	PLANE_B, w	);
		
		// C
		param = new Param("1-0-0-5-2-240,210,180,150,120-0.8-0");
		w = new ParamWeapon( PLANE_C, param );
		weaponLibs.put( PLANE_C, w );

		// 27 瞄准玩家发射的简单武器
		SimpleRotaWeapon simweap = new SimpleRotaWeapon(PLANE_FIREH);
		// PLANE_FIREH is the only kind backed by SimpleRotaWeapon, which aims at the player
		// instead of following a Param pattern.
		weaponLibs.put(PLANE_FIREH, simweap);

	}

	public static GameBasicWeapon getWeapon(int weaponKind) {
		// The kind must be registered: HashMap.get returns null for an unknown key, and calling
		// ccsClone on it then throws NullPointerException. The same happens if weaponLibs is null.
		return weaponLibs.get(weaponKind).ccsClone();
	}

	public static void end() {
		allRadiusSinAndCos = null;
		// The map is cleared before being dropped; calling end twice, or before initWeaponFactory,
		// throws NullPointerException on the null map.
		weaponLibs.clear();
		weaponLibs = null;
	}
}
