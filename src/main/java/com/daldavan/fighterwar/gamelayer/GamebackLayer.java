/*
 * Scrolls a stage background made of two stacked tiles, bg1 and bg2, that leapfrog each other.
 * initBgCounts sets how many images the stage has and how many tile passes (changeDis) each image
 * lasts. initBg loads the images, resumes from the distance in HASMOVEDINS and places both tiles.
 * checkChangeBg must then be called repeatedly: it moves the tiles down by Game.velocityOfBgMove
 * and restacks a tile that leaves the bottom, switching to the next image when the current image's
 * pass count is used up.
 */
package com.daldavan.fighterwar.gamelayer;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.helper.GameMainHelper;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class GamebackLayer extends CCLayer {

	//背景精灵
	private CCSprite bg1;
	private CCSprite bg2;
	//背景精灵數組
	private CCSprite[] bgs;
	//變化距離初始化
	private int[] changeDis;
	//升級後變換背景
	private int currentBackGround;
	//當前背景
	private int[] currentBacks = new int[2];
	//重复次数
	private int repeatTime = 0;
	// The stage whose textures this layer loads and releases; the LEVEL slot may move on before
	// onExit.
	private int stage = Game.currentGAMESTAGEINT[Game.LEVEL];
	
	
	public GamebackLayer(){
		setAnchorPoint(0,0);
		setPosition(0,0);
		// stage - 1 is a zero-based level index, so stage 3 maps to case 2 and loads level3-1.jpg
		// to level3-3.jpg.
		initBgCounts(stage - 1);
		initBg(stage - 1);
	}
	/**
	 * 初始化背景圖集和變換距離
	 * @param level
	 */
	private void initBgCounts(int level) {
		// The last changeDis entry is 100, so the final image keeps repeating; stages without a
		// case use one image. Case 7 presets bg2 to the second image, which the LEVEL 8 paths
		// never change.
		switch (level) {
		case 2:
			currentBackGround = 0;
			currentBacks[0] = 0;
			currentBacks[1] = 0;
			changeDis = new int[3];
			changeDis[0] = 5;
			changeDis[1] = 1;
			changeDis[2] = 100;
			bgs = new CCSprite[3];
			break;
		case 3:
			currentBackGround = 0;
			currentBacks[0] = 0;
			currentBacks[1] = 0;
			bgs = new CCSprite[2];
			changeDis = new int[2];
			changeDis[0] = 8;
			changeDis[1] = 100;
			break;
		case 4:
			currentBackGround = 0;
			currentBacks[0] = 0;
			currentBacks[1] = 0;
			bgs = new CCSprite[2];
			changeDis = new int[2];
			changeDis[0] = 5;
			changeDis[1] = 100;
			break;
		case 5:
			currentBackGround = 0;
			currentBacks[0] = 0;
			currentBacks[1] = 0;
			bgs = new CCSprite[2];
			changeDis = new int[2];
			changeDis[0] = 4;
			changeDis[1] = 100;
			break;
		case 7:
			currentBackGround = 0;
			currentBacks[0] = 0;
			currentBacks[1] = 1;
			bgs = new CCSprite[2];
			changeDis = new int[1];
			changeDis[0] = 100;
			break;
		default:
			changeDis = new int[1];
			changeDis[0] = 100;
			bgs = new CCSprite[1];
			break;
		}
	}
	/**
	 * 添加背景，初始化背景訊息
	 * @param level
	 */
	private void initBg(int level) {
		for (int i = 0; i < bgs.length; i++) {
			bgs[i] = CCSprite.sprite(String.format("level%d-%d.jpg",
					level + 1, i + 1));
		}

		int hasMove = Game.currentGAMESTAGEINT[Game.HASMOVEDINS];
		// Splits the distance into whole 797-unit steps and a remainder, then walks changeDis to
		// find the image and pass. Example for stage 3 with 5000: index 6 and remainder 218; index
		// 6 uses up the 5 passes of image 0 and the 1 of image 1, which lands on image 2. If index
		// passes every entry, the image stays at 0.
		int index = hasMove / 797;
		float remainder = hasMove % 797;

		for (int i = 0; i < changeDis.length; i++) {
			if (index < changeDis[i]) {
				currentBackGround = i;
				repeatTime = index;
				break;
			} else
				index -= changeDis[i];
		}
		currentBacks[0] = currentBackGround;

		repeatTime++;

		bg1 = CCSprite.sprite(bgs[currentBacks[0]].getTexture());
		bg1.setAnchorPoint(0, 0);
		// bg1 is shifted down by the remainder so that scrolling resumes part way into the tile.
		bg1.setPosition(-60, -remainder);
		
		addChild(bg1,0);

		if (repeatTime >= changeDis[currentBackGround]) {
			if (currentBackGround < bgs.length - 1) {
				currentBackGround++;
				repeatTime = 1;
			}
		} else
			repeatTime++;

		if (Game.currentGAMESTAGEINT[Game.LEVEL] != 8)
			currentBacks[1] = currentBackGround;
		bg2 = CCSprite.sprite(bgs[currentBacks[1]].getTexture());

		bg2.setAnchorPoint(0, 0);
		// bg2 sits on top of bg1 with a 3-unit overlap, the same overlap checkChangeBg uses when
		// it restacks tiles.
		bg2.setPosition(-60, (bg1.getContentSize().height - remainder -3));
		addChild(bg2,0);
	}
	/**
	 * 検測背景歩滑
	 */
	public void checkChangeBg() {
		bg1.setPosition(bg1.getPositionRef().x, bg1.getPositionRef().y
				- Game.velocityOfBgMove);
		bg2.setPosition(bg2.getPositionRef().x, bg2.getPositionRef().y
				- Game.velocityOfBgMove);
		setPosition(GameMainHelper.xdiff, 0);
		if (Game.currentGAMESTAGEINT[Game.LEVEL] == 8) {
			if (bg1.getPositionRef().y + bg1.getContentSize().height <= 0) {
				bg1.setPosition(bg2.getPositionRef().x, bg2.getPositionRef().y
						+ bg2.getContentSize().height - 3);
			}
			if (bg2.getPositionRef().y + bg2.getContentSize().height <= 0) {
				bg2.setPosition(bg1.getPositionRef().x, bg1.getPositionRef().y
						+ bg1.getContentSize().height - 3);
			}

		} else {
			// A switch of image shows only when a tile wraps, so the tile already on screen keeps
			// its texture.
			if (repeatTime >= changeDis[currentBackGround]) {
				if (currentBackGround < bgs.length - 1) {
					currentBackGround++;
					repeatTime = 0;
				}
			}

			// A tile whose top edge is at or below 0 is off screen: it takes the current image if
			// that changed, counts one pass, and is stacked on the other tile.
			if (bg1.getPositionRef().y + bg1.getContentSize().height <= 0) {
				if (currentBacks[0] != currentBackGround) {
					currentBacks[0] = currentBackGround;
					bg1.setTexture(bgs[currentBacks[0]].getTexture());
				}
				repeatTime++;
				bg1.setPosition(bg2.getPositionRef().x, bg2.getPositionRef().y
						+ bg2.getContentSize().height - 3);
			}
			if (bg2.getPositionRef().y + bg2.getContentSize().height <= 0) {
				if (currentBacks[1] != currentBackGround) {
					currentBacks[1] = currentBackGround;
					bg2.setTexture(bgs[currentBacks[1]].getTexture());
				}
				repeatTime++;
				bg2.setPosition(bg1.getPositionRef().x, bg1.getPositionRef().y
						+ bg1.getContentSize().height - 3);
			}
		}
	}
	//退出時清除圖集
	@Override
	public void onExit() {
		super.onExit();
		// 清除精灵
		bg1.removeFromParentAndCleanup(true);
		bg1 = null;
		bg2.removeFromParentAndCleanup(true);
		bg2 = null;
		for(int i = 0 ; i < bgs.length ; i++){
			bgs[i] = null;
		}
		for (int i=0;i<bgs.length;i++){
		// Textures are released by file name, built from the stage as initBg built them from
		// level + 1.
		CCTextureCache.sharedTextureCache().releaseTexture(String.format("level%d-%d.jpg",
				stage, i+1));
		}
	}
}
