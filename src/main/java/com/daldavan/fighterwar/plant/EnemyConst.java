/*
 * Holds the enemy and boss configuration as tables of "key:value" strings and turns them into
 * attribute objects. prase walks every row of enemy, finds the EnemyAttr field named by each key
 * through reflection, converts the value by that field's type, and appends the result to the
 * shared static enemyAttrs list. praseBoss reads one row of enemyboss by fixed column position and
 * fills an EnemyBossAttr through its setters. levelenemys keeps a list of plist file names for
 * each level.
 */
package com.daldavan.fighterwar.plant;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class EnemyConst {

	/**
	 * Each row is one enemy type. The text before the colon must equal an EnemyAttr field name,
	 * and the text after it is parsed by that field's type, so keys may come in any order. A
	 * repeated key, such as weaploop in the tag 32 row, is just assigned again. Rows are not in
	 * tag order: tag 21 is the last row.
	 */
	public static String[][] enemy = {
			{"name:xxa", "tag:1", "weapon:-1", "weaploop:0", "hp:10", "speed:0.01", "angleSpeed:10.0", "score:100", "texture:plane_1.png","animation:0"},
			{"name:ssa", "tag:2", "weapon:27", "weaploop:0", "hp:50", "speed:0.02", "angleSpeed:10.0", "score:150", "texture:plane_2.png","animation:0"},
			{"name:ddd", "tag:3", "weapon:-1", "weaploop:0", "hp:15", "speed:0.01", "angleSpeed:10.0", "score:200", "texture:plane_3.png","animation:0"},
			{"name:aaa", "tag:4", "weapon:27", "weaploop:0", "hp:55", "speed:0.02", "angleSpeed:10.0", "score:250", "texture:plane_4.png","animation:0"},
			{"name:xxa", "tag:5", "weapon:-1", "weaploop:0", "hp:20", "speed:0.01", "angleSpeed:10.0", "score:300", "texture:plane_5.png","animation:0"},
			{"name:xxa", "tag:6", "weapon:27", "weaploop:0", "hp:60", "speed:0.02", "angleSpeed:10.0", "score:350", "texture:plane_6.png","animation:0"},
			{"name:ssa", "tag:7", "weapon:-1", "weaploop:0", "hp:30", "speed:0.01", "angleSpeed:10.0", "score:400", "texture:plane_7.png","animation:0"},
			{"name:ddd", "tag:8", "weapon:27", "weaploop:0", "hp:70", "speed:0.02", "angleSpeed:10.0", "score:450", "texture:plane_8.png","animation:0"},
			{"name:aaa", "tag:9", "weapon:-1", "weaploop:0", "hp:40", "speed:0.01", "angleSpeed:10.0", "score:500", "texture:plane_9.png","animation:0"},
			{"name:xxa", "tag:10", "weapon:27", "weaploop:0", "hp:80", "speed:0.02", "angleSpeed:10.0", "score:600", "texture:plane_10.png","animation:0"},
			{"name:xxa", "tag:11", "weapon:9", "weaploop:0", "hp:1000", "speed:0.4", "angleSpeed:10.0", "score:650", "texture:middleplant1.png","animation:0"},
			{"name:xxa", "tag:12" , "weapon:9" , "weaploop:0", "hp:600" , "speed:0.8" , "angleSpeed:1.0" , "score:700" , "texture:middleplant2.png","animation:0","isSupply:true"},
			{"name:ddd", "tag:13", "weapon:28", "weaploop:1", "hp:800", "speed:0.4", "angleSpeed:10.0", "score:750", "texture:middleplant3.png","animation:0"},
			{"name:aaa", "tag:14", "weapon:11", "weaploop:0", "hp:1100", "speed:0.3", "angleSpeed:10.0", "score:800", "texture:middleplant4.png","animation:0"},
			{"name:xxa", "tag:15", "weapon:24", "weaploop:0", "hp:1250", "speed:0.4", "angleSpeed:10.0", "score:850", "texture:middleplant5.png","animation:0" },
			{"name:xxa", "tag:16", "weapon:13,14", "weaploop:1", "hp:1200", "speed:0.4", "angleSpeed:10.0", "score:900", "texture:middleplant6.png" ,"animation:0" },
			{"name:ssa", "tag:17", "weapon:19", "weaploop:0", "hp:1350", "speed:0.3", "angleSpeed:10.0", "score:950", "texture:middleplant7.png" ,"animation:0" },
			{"name:ddd", "tag:18", "weapon:5", "weaploop:0", "hp:1300", "speed:0.4", "angleSpeed:10.0", "score:1000", "texture:middleplant8.png" ,"animation:0" },
			{"name:aaa", "tag:19", "weapon:18", "weaploop:0", "hp:1450", "speed:0.4", "angleSpeed:10.0", "score:1000", "texture:middleplant9.png" ,"animation:0" },
			{"name:xxa", "tag:20", "weapon:7,10", "weaploop:2", "hp:1700", "speed:0.4", "angleSpeed:10.0", "score:1000", "texture:middleplant10.png" ,"animation:0" },
			{"name:aaa", "tag:31", "weapon:-1", "weaploop:0", "hp:10", "speed:0.3", "angleSpeed:10.0", "score:100", "texture:supply_bullet_0.png","animation:0","supply:true"},
			{"name:aaa", "tag:32", "weapon:-1", "weaploop:0", "hp:10", "speed:0.3", "angleSpeed:10.0", "score:100", "texture:supply_missle_0.png","weaploop:0","animation:0","supply:true"},
			{"name:aaa", "tag:33", "weapon:-1", "weaploop:0", "hp:10", "speed:0.3", "angleSpeed:10.0", "score:100", "texture:supply_boom_0.png","animation:0","supply:true"},
			{"name:aaa", "tag:34", "weapon:-1", "weaploop:0", "hp:10", "speed:0.3", "angleSpeed:10.0", "score:100", "texture:supply_weapon_0.png","animation:0","supply:true"},
			{"name:aaa", "tag:21", "weapon:-1", "weaploop:0", "hp:100", "speed:0.2", "angleSpeed:10.0", "score:500", "texture:stone.png","animation:0"}
			};
	
	/**
	 * One row per level, each a list of plist file names; rows differ in length, and the last
	 * holds four names instead of three.
	 */
	public static final String[][] levelenemys = {
			{"middleplane_1.plist", "middleplane_2.plist","middleplane_3.plist"},//level 1s
			{"middleplane_2.plist", "middleplane_3.plist","middleplane_4.plist"},//level 2s
			{"middleplane_1.plist", "middleplane_2.plist","middleplane_5.plist"},//level 3s
			{"middleplane_2.plist", "middleplane_4.plist","middleplane_6.plist"},//level 4s
			{"middleplane_2.plist", "middleplane_5.plist","middleplane_7.plist"},//level 5s
			{"middleplane_2.plist", "middleplane_6.plist","middleplane_8.plist"},//level 6s
			{"middleplane_2.plist", "middleplane_7.plist","middleplane_9.plist"},//level 7s
			{"middleplane_2.plist", "middleplane_8.plist","middleplane_9.plist","middleplane_10.plist"},//level 8s
	};
			
			
	/**
	 * Every instance field is a wrapper or array type, so a key missing from a row leaves it null,
	 * and prase tests for that null to default the two Boolean flags. As a non-static inner class
	 * it needs an enclosing EnemyConst, which prase supplies through this.
	 */
	public class EnemyAttr{
		public static final int weaponCycle=2;//敌机散弹发射周期倍数
		public String name;//描述信息
		public Integer tag;//唯一标示
		/**
		 * Parsed from a comma list, so "weapon:13,14" becomes {13, 14} and "weapon:-1" becomes
		 * {-1}.
		 */
		public Integer[] weapon;//发射的子弹id,-1为无
		public Integer weaploop;//weapon 发射方式
		public Integer hp;//血量
		public Float speed;//飞行速度
		public Float angleSpeed;//旋转速度
		public Integer score;//分数
		public String texture;//纹理名字
		public Integer animation;//动画标示
		/**
		 * Only the tag 12 row sets this to true; every other row is defaulted to false by prase.
		 */
		public Boolean isSupply;//是否为补给 ,默认false
		/**
		 * Set to true only in the rows for tags 31 to 34; it defaults to false elsewhere.
		 */
		public Boolean supply;
		public String toString() {
			return "EnemyAttr [name=" + name + ", tag=" + tag + ", weapon="
					+ weapon + ", weaponloop=" + weaploop + ", hp=" + hp
					+ ", speed=" + speed + ", angleSpeed=" + angleSpeed
					+ ", score=" + score + ", texture=" + texture
					+ ", animation=" + animation
					+ ", isSupply=" + isSupply + ", supply=" + supply + "]";
		}
		
	}
	
	/**
	 * Filled by prase in row order, so index i matches enemy row i, not the tag value: tag 21 sits
	 * at index 24.
	 */
	public static ArrayList<EnemyAttr> enemyAttrs = new ArrayList<EnemyAttr>();
	
	/**
	 * For each row, builds an EnemyAttr, sets one field per cell and adds it to enemyAttrs;
	 * afterwards, fills any null isSupply or supply with false.
	 */
	public void prase(){
		// A caught exception ends the whole outer loop: rows before the failing one stay in
		// enemyAttrs, and that row and all later rows are skipped. NumberFormatException from the
		// parse calls is an IllegalArgumentException, so the second handler catches it.
		try {
			for (int i=0; i<enemy.length; i++) {
				EnemyAttr enemyAttr = new EnemyAttr();
					for (int j =0; j < enemy[i].length; j++) {
					// The key is whatever precedes the first colon, and the value is only the part
					// between the first and any second colon; a key with no matching declared
					// field throws NoSuchFieldException.
					Field field = EnemyAttr.class.getDeclaredField(enemy[i][j].split(":")[0]);
					field.setAccessible(true);
					// A field type outside these five branches is left unset without any error.
					Class<?> fieldtype = field.getType();
					if(fieldtype==String.class){
						field.set(enemyAttr, enemy[i][j].split(":")[1]);
					}
					else if(fieldtype==Integer.class){
						field.set(enemyAttr, Integer.parseInt(enemy[i][j].split(":")[1]));
					}
					else if(fieldtype==Float.class){
						field.set(enemyAttr, Float.parseFloat(enemy[i][j].split(":")[1]));
					}else if(fieldtype == Boolean.class){
						field.set(enemyAttr,Boolean.parseBoolean(enemy[i][j].split(":")[1]));
					}else if(fieldtype==Integer[].class){
						String[] i_strs = enemy[i][j].split(":")[1].split(",");
						Integer[] i_ints = new Integer[i_strs.length];
						for (int g = 0; g < i_strs.length; g++) {
							i_ints[g]=Integer.parseInt(i_strs[g]);
						} 
						field.set(enemyAttr,i_ints);
					}
				}
				// Added only after all its cells are parsed, so a row that fails partway never
				// enters the list.
				enemyAttrs.add(enemyAttr);
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Runs even after a caught exception, so entries added before the failure still get the
		// false defaults.
		for (EnemyAttr enemyAttr : enemyAttrs) {
			if(enemyAttr.isSupply == null)
				enemyAttr.isSupply=false;
			if(enemyAttr.supply == null)
				enemyAttr.supply = false;
			
		}
		
	}
	
	
	
	
	// boss配置信息
	// 飞机图片
	// 拥有的武器
	// hp
	// 积分

	public static String[][] enemyboss = {
			{"name:aaa", "tag:10", "appearpath:9", "path:5,10,12,14","basicweapon:9,5,11,24,17 18", "status:1000,1000,1500,1000", "speed:1,0.02,0.02,0.02", "score:1050", "texture:bossst1_0.png" },
			{"name:aaa", "tag:10", "appearpath:9", "path:5,10,12,14","basicweapon:11,17,10,19,6 18", "status:1000,1000,1500,1500", "speed:0.01,0.02,0.02,0.02", "score:1100", "texture:bossst2_0.png" },
			{"name:aaa", "tag:10", "appearpath:9", "path:5,10,12,14","basicweapon:13 14,5 11,18,15 16,7 21", "status:1500,1500,2000,1500", "speed:0.01,0.02,0.02,0.02", "score:1150", "texture:bossst3_0.png" },
			{"name:aaa", "tag:10", "appearpath:9", "path:5,10,12,14","basicweapon:9,17,13 14,10 11,23 18", "status:2000,2000,2000,2000", "speed:0.01,0.02,0.02,0.02", "score:1200", "texture:bossst4_0.png" },
			{"name:aaa", "tag:10", "appearpath:9", "path:5,10,12,14","basicweapon:11,10,12,13 14,6 20", "status:2000,2000,3000,3000", "speed:0.01,0.02,0.02,0.02", "score:1250", "texture:bossst5_0.png" },
			{"name:aaa", "tag:10", "appearpath:9", "path:5,10,12,14","basicweapon:13 14,10 11,18 28,5,7 23", "status:3000,3000,3000,3000", "speed:0.01,0.02,0.02,0.02", "score:1300", "texture:bossst6_0.png" },
			{"name:aaa", "tag:10", "appearpath:9", "path:5,10,12,14","basicweapon:9 12,10 11,11 12,19,21 18", "status:3000,3000,4000,4000", "speed:0.01,0.02,0.02,0.02", "score:1350", "texture:bossst7_0.png" },
			{"name:aaa", "tag:10", "appearpath:9", "path:5,10,12,14","basicweapon:24,7,6,22,20 23", "status:4000,4000,5000,5000", "speed:0.01,0.02,0.02,0.02", "score:1400", "texture:bossst8_0.png" }
	};
	
	/**
	 * Reads row id of enemyboss by position, not by key: column 2 is appearpath, 3 path, 4
	 * basicweapon, 5 status, 6 speed, 7 score and 8 texture; columns 0 and 1 are not read. id must
	 * be 0 to 7, or indexing throws ArrayIndexOutOfBoundsException. Each call builds a new object.
	 */
	public static EnemyBossAttr praseBoss(int id){
		EnemyBossAttr enemyAttr = new EnemyBossAttr();
		String appear_path = enemyboss[id][2];
		// 出现小战机的路径
		enemyAttr.setAppearpathid(Integer.valueOf(appear_path.split(":")[1]));
		String path = enemyboss[id][3];
		// Passed on as strings, so "path:5,10,12,14" becomes {"5", "10", "12", "14"}.
		enemyAttr.setPathid(path.split(":")[1].split(","));
		// 战机各部件的基础武器
		String basicWeap = enemyboss[id][4];
		//以逗号来分出部件之间的武器, 以空格来分出每个武器id
		String[] stageweapsplit = basicWeap.split(":")[1].split(",");
		//将武器id转成Integer型
		Integer[][] weaponsTag = new Integer[stageweapsplit.length][];
		// Commas separate the parts and spaces separate the weapons within a part: "9,5,11,24,17
		// 18" gives {{9}, {5}, {11}, {24}, {17, 18}}, a jagged array with one row per part.
		for (int i = 0; i < stageweapsplit.length; i++) {
			String[] weapons = stageweapsplit[i].split(" ");
			weaponsTag[i] = new Integer[weapons.length];
			for (int j = 0; j < weapons.length; j++) {
				weaponsTag[i][j] = Integer.parseInt(weapons[j]);
			}
		}
		enemyAttr.setBasicWeap(weaponsTag);
		// 每个部件的hp
		String statushp = enemyboss[id][5];
		// "status:1000,1000,1500,1000" gives four strings that are passed on without conversion,
		// as is the speed list below.
		enemyAttr.setStatushp(statushp.split(":")[1].split(","));
		// 每个部件的移动速度
		String speed = enemyboss[id][6];
		enemyAttr.setSpeed(speed.split(":")[1].split(","));
		// 分数
		String score = enemyboss[id][7];
		enemyAttr.setScore(Integer.valueOf(score.split(":")[1]));
		String texture = enemyboss[id][8];
		enemyAttr.setTexture(texture.split(":")[1]);
		
		return enemyAttr;
	}

}
