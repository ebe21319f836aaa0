/*
 * Splits the vertical axis into 100-unit bands, each with its own power-of-two tag, for bullet and
 * plane masks; also URL-encodes strings and parses a semicolon-separated user list.
 */
package com.daldavan.fighterwar.gameutil;

import com.daldavan.fighterwar.other.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class HelperUtil {
	
	/**
	 * 碰撞Tag遮罩缓存
	 */
	public static float connectHight = 100;
	public static final int[] hTag = new int[]{1,2,4,8,16,32,
		64,128,256,512,1024,2048,4096,8192};
	//通过高度找标签
	public static int getBulletHTag(float hy){
		// The band index is clamped to 0 to 13, so hy 250 gives band 2 and tag 4, and hy 5000
		// gives tag 8192.
		int start = (int) (hy/connectHight);
		if (start < 0) {
			start = 0;
		}
		else if (start >= 13) {
			start = 13;
		}
		return hTag[start];
	}
	//根据顶部位置和高度计算所占的碰撞标签之和
	public static int getPlantHTag(float top,float hight){
		int totalHtag = 0;
		int start = (int) (top / connectHight);
		if (start < 0) {
			start = 0;
		}
		int end = (int) ((hight+top) / connectHight);
		if (start >= 13) {
			start = 13;
		}
		
		// Adds the tag of every band the span touches; top 150 with height 120 covers bands 1 and
		// 2, giving 6.
		for (int i = start; i <= end; i++) {
			totalHtag += hTag[i];
		}
		return totalHtag;
	}
	
	
	/**
	 * 将字符串按UTF-8进行URL编码
	 * 
	 * @param str
	 * @return
	 */
	public static String encodeUtf8(String str) {
		String afterEn = null;
		try {
			// Returns null for null input, and also when UTF-8 encoding throws.
			if (str == null) {
				afterEn = null;
			} else {
					afterEn = URLEncoder.encode(str, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return afterEn;
	}
	
	public static ArrayList<User> parseUsers(String s_users){
		ArrayList<User> users = new ArrayList<User>();
		String[] user_entry = s_users.split(";");
		for (int i = 0; i < user_entry.length; i++) {
			// Only the first two comma-separated fields of each entry reach the User constructor.
			String[] s_user_parameter = user_entry[i].split(",");
			User user = new User(s_user_parameter[0], s_user_parameter[1]);
			users.add(user);
		}
		return users;
	}
	
	
}
