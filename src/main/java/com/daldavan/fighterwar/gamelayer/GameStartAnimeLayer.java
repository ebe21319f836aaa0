/*
 * Plays the opening sequence of a stage in one layer that then scrolls away. The layer holds two
 * mirrored jiaBan boards carrying looping blue and red lights, and a dangban sprite with its own
 * four-frame animation. The constructor builds the sprites and calls initDeng. After that,
 * checkJiaban must be called repeatedly with the GameMainLayer and drives the rest: it waits,
 * starts the dangban animation, and then moves the layer down by the shared Game.velocityOfBgMove
 * until it is off screen.
 */
package com.daldavan.fighterwar.gamelayer;

import com.daldavan.fighterwar.gameutil.Game;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class GameStartAnimeLayer extends CCLayer {

	
	
	// 青田大小
	public static final int jiaBanLenth = 554;
	
	// 青田精灵
	private CCSprite jiaBan;
	// 青田精灵01鏡像
	private CCSprite jiaBan01;
	// 檔板動画精灵
	private CCSprite dangban;
	// 動画帧集
	private ArrayList<CCSpriteFrame> frames;
	// 檔板動画
	private CCAnimation animation;
	// 檔板是否下落完成
	private boolean isDangBanOver = false;
	// 等候時間
	private int timeCount = 30;
	
	
	// 红馈位置
	private final CGPoint[] redPoints = {
			CGPoint.ccp(66, 9),
			CGPoint.ccp(104, 62),
			CGPoint.ccp(91, 230),
			CGPoint.ccp(85, 295),
			CGPoint.ccp(78, 359),
			CGPoint.ccp(44, 459),
			};
	// 蓝馈位置
	private final CGPoint[] bluePoints = {
			CGPoint.ccp(15, 413),
			CGPoint.ccp(13, 380),
			CGPoint.ccp(12, 337),
			CGPoint.ccp(11, 298),
			CGPoint.ccp(12, 264),
			CGPoint.ccp(12, 223),
			CGPoint.ccp(11, 184),
			};
	
	public GameStartAnimeLayer() {
		// Starts the shared scroll speed at 10. checkJiaban later eases it back toward 1.5, and
		// GamebackLayer.checkChangeBg moves the background by this same value.
		Game.velocityOfBgMove = 10;
		// 添加青田
		jiaBan = CCSprite.sprite("jiaban.png");
		jiaBan.setAnchorPoint(0, 0);
		jiaBan.setPosition(240, 0);
		addChild(jiaBan);
		// 添加青田
		jiaBan01 = CCSprite.sprite("jiaban.png");
		jiaBan01.setAnchorPoint(0, 0);
		// Both boards sit at x=240 with a bottom-left anchor. After the setScaleX(-1) at the end
		// of the constructor, jiaBan01 reaches left from 240 while jiaBan reaches right.
		jiaBan01.setPosition(240, 0);
		addChild(jiaBan01);
		// 添加當板
		dangban = CCSprite.sprite("jianban_1.png",true);
		dangban.setAnchorPoint(0.5f, 0);
		dangban.setPosition(240, 178);
		addChild(dangban,2);
		// 初始化當板動画集
		frames = new ArrayList<CCSpriteFrame>();
		for (int i = 0; i < 4; i++) {
			String frameName = "jianban_" + (i + 1) + ".png";
			// Reads jianban_1.png to jianban_4.png from the shared frame cache; at 0.5 per frame,
			// the animation built below lasts 2 seconds.
			frames.add(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(frameName));
		}
		// 加载當板動画
		animation = CCAnimation.animation("dangban", 0.5f, frames);
		frames.clear();
		
		//添加流動灯光
		initDeng();
		
		// 水平镜像翻转
		jiaBan01.setScaleX(-1);
	}

	/**
	 * Fills frames with three frames per colour, then adds one animated light to each board for
	 * every point: 14 blue and 12 red. Because the lights are children of the boards, the points
	 * are in board coordinates and the lights on jiaBan01 are mirrored with it.
	 */
	private void initDeng(){
		//加载藍灯圖集
				for (int i = 0; i < 3; i++) {
					String frameName = "bluedeng_" + (i + 1) + ".png";
					frames.add(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(frameName));
				}
				// 添加藍灯
				for (int i = 0; i < bluePoints.length; i++) {
					// Each light gets its own animation object and repeats it forever, so every
					// light keeps cycling on its own. Each board sprite gets its own light sprite.
					CCAnimation animation01= CCAnimation.animation("bluedeng"+i, 0.5f, frames);
					for (CCSprite board : new CCSprite[] { jiaBan, jiaBan01 }) {
						CCSprite dengs = CCSprite.sprite("bluedeng_1.png", true);
						dengs.setAnchorPoint(0.5f, 0.5f);
						dengs.setPosition(bluePoints[i]);
						dengs.runAction(CCRepeatForever.action(CCAnimate.action(animation01)));
						board.addChild(dengs);
					}
				}
				//清除圖集
				frames.clear();
				//加载红灯圖集
				for (int i = 0; i < 3; i++) {
					String frameName = "reddeng0" + (i + 1) + ".png";
					frames.add(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(frameName));
				}
				// 添加红灯
				for (int i = 0; i < redPoints.length; i++) {
					CCAnimation animation01= CCAnimation.animation("reddeng"+i, 0.5f, frames);
					for (CCSprite board : new CCSprite[] { jiaBan, jiaBan01 }) {
						CCSprite dengs = CCSprite.sprite("reddeng01.png", true);
						dengs.setAnchorPoint(0.5f, 0.5f);
						dengs.setPosition(redPoints[i]);
						dengs.runAction(CCRepeatForever.action(CCAnimate.action(animation01)));
						board.addChild(dengs);
					}
				}
	}

	// 检测青田移動方式
	public void checkJiaban(GameMainLayer mainLayer) {
		// The first 30 calls only count down; on the call where timeCount is 0, the sequence below
		// starts and timeCount drops to -1, so it never starts again.
		if (timeCount > 0) {
			timeCount--;
		} else {
			if (timeCount == 0) {

				// Starts the dangban animation; 1.5 seconds later ccsSetStart sets isDangBanOver,
				// which unlocks the scrolling below.
				runAction(CCSequence.actions(CCCallFunc.action(this,
						"ccsStartAnimation"), CCDelayTime.action_2(1.5f), CCCallFunc
						.action(this, "ccsSetStart")));
				timeCount--;
			}
			if (mainLayer.getCanStart() || !isDangBanOver)
				;
			else {
				setPosition(getPositionRef().x, getPositionRef().y
						- Game.velocityOfBgMove);
				// Once the layer is more than jiaBanLenth (554) below its start, the main layer
				// may start, the speed is fixed at 1.5 and the layer removes itself.
				if (getPositionRef().y < -jiaBanLenth) {
					mainLayer.setCanStart(true);
					Game.velocityOfBgMove = 1.5f;
					this.removeFromParentAndCleanup(true);
				} else {
					// Closes 1/80 of the gap to 1.5 on each call; from 10 the speed becomes 10 -
					// 8.5/80 = 9.89375.
					Game.velocityOfBgMove = Game.velocityOfBgMove
							- (Game.velocityOfBgMove - 1.5f) / 80;
				}
			}
		}

	}

	public boolean getDangban() {
		return isDangBanOver;
	}

	/**
	 * Invoked by name through CCCallFunc, as is ccsSetStart, so both must stay public and keep
	 * these names.
	 */
	public void ccsStartAnimation() {
		// 开始下落
		dangban.runAction(CCAnimate.action(animation));
	}

	public void ccsSetStart() {
		// 設置下落完成
		isDangBanOver = true;
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// 清除精灵
		jiaBan.removeFromParentAndCleanup(true);
		jiaBan01.removeFromParentAndCleanup(true);
		jiaBan = null;
		jiaBan01 = null;
		//清除圖集
		frames.clear();
		frames = null;
		//清除記憶
		CCTextureCache.sharedTextureCache().releaseTexture("jiaban.png");
	}
}
