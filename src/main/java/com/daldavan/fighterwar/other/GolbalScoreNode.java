/*
 * Holds the leaderboard rows as three parallel lists of bitmap labels for score, rank and name,
 * indexed by row. It starts with 15 placeholder rows; showAll appends rows 16 to 50, and
 * updataDisplay writes list entries into rows that already exist. The caller must therefore run
 * showAll, once, before passing more than 15 entries.
 */
package com.daldavan.fighterwar.other;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;

/**
 * 类名：GolbalScoreNode 
 * 功能：排行榜节点
 * 初始化时默认显示15名，调用showAll后显示全部50个排行
 *
 */
public class GolbalScoreNode extends CCNode {
	/**
	 * All three lists always have the same length: 15 before showAll and 50 after it.
	 */
	private ArrayList<CCBitmapFontAtlas> golbalscores;
	private ArrayList<CCBitmapFontAtlas> golbalnumber;
	private ArrayList<CCBitmapFontAtlas> golbalname;
	/**
	 * Set by showAll; GlobalScore checks it so that the 35 extra rows are added only once.
	 */
	private boolean isShowAll;
	private final int firstGolbal=15;
	private final int maxGolbal=50;

	public GolbalScoreNode() {
		initScoreZero();
	}
     //初始化三个动态数组
	private void initScoreZero() {
			golbalscores = new ArrayList<CCBitmapFontAtlas>();
	         golbalnumber= new ArrayList<CCBitmapFontAtlas>();
	         golbalname= new ArrayList<CCBitmapFontAtlas>();
			initTotalScore();
	    
	}
     //初始化前15个分数
	private void initTotalScore() {
		    isShowAll=false;
		    for (int i = 0; i < firstGolbal; i++) {
			// Row i sits at y 505-30i (row 0 at 505, row 14 at 85, row 49 at -965), with the rank
			// at x 50, the name at x 110 and the score at x 285.
			CCBitmapFontAtlas bitMap=initHighScore(0, CGPoint.ccp(285, 505-i*30));
			golbalscores.add(bitMap);
			bitMap=initHighScore(0, CGPoint.ccp(50, 505-i*30));
			String str="";
	        str=str+(i+1);
	        str=str+ ".";
		    bitMap.setString(str);
	        golbalnumber.add(bitMap);
	        bitMap=initHighScore(0, CGPoint.ccp(110, 505-i*30));
	        str="players";
	        bitMap.setString(str);
	        golbalname.add(bitMap);
		   }
	}

	public boolean isShowAll() {
		return isShowAll;
	}

	public void showAll() {
		isShowAll=true;
		// Builds rows 15 to 49 the same way initTotalScore builds the first 15; a second call
		// would add another 35 labels.
		for (int i = firstGolbal; i < maxGolbal; i++) {
			CCBitmapFontAtlas bitMap=initHighScore(0, CGPoint.ccp(285, 505-i*30));
			golbalscores.add(bitMap);
			bitMap=initHighScore(0, CGPoint.ccp(50, 505-i*30));
			String str="";
	        str=str+(i+1);
	        str=str+ ".";
		    bitMap.setString(str);
	        golbalnumber.add(bitMap);
	        bitMap=initHighScore(0, CGPoint.ccp(110, 505-i*30));
	        str="players";
	        bitMap.setString(str);
	        golbalname.add(bitMap);
		   }
	}
	
	/**
	 * 
	 * @param scorezero:初始显示的数字
	 * @param point：点位置
	 * @return CCBitmapFontAtlas：生成位图字符串
	 */

	private CCBitmapFontAtlas initHighScore(int scorezero, CGPoint point) {
		CCBitmapFontAtlas bitMap;// 以string的形式显示
		// %04d pads to four digits: 0 becomes "0000" and 7 becomes "0007".
		bitMap=CCBitmapFontAtlas.bitmapFontAtlas(
				String.format(Locale.getDefault(), "%04d",  scorezero)
				, "bitmapFontTest4.fnt");

		bitMap.setAnchorPoint(0, 0);
		bitMap.setPosition(point);
		addChild(bitMap);
		return bitMap;
	}
    
	public void updataDisplay(ArrayList<HashMap<String, String>> mainlist) {	
			    if (mainlist == null) {
			    	return;
			    }
			    int listlen=mainlist.size();
			    CCBitmapFontAtlas bitMap;
			    HashMap<String, String> hash;
               for (int i = 0; i < listlen; i++) {
				// Entries beyond 50 are ignored. An index below 50 but at or past the current row
				// count throws IndexOutOfBoundsException.
				if (i<maxGolbal) {
					bitMap=golbalscores.get(i);
					hash=mainlist.get(i);
					bitMap.setString(hash.get("score"));
					bitMap=golbalnumber.get(i);
					bitMap.setString(hash.get("rank"));
					bitMap=golbalname.get(i);
					bitMap.setString(hash.get("username"));
				}
			}
    }
}
