/*
 * Replaces marked sprites from a stage's LevelHelper layout with looping frame animations. The
 * constructor loads the layout for the given stage. initAnimation then walks the fourteen tags,
 * hides each placed sprite it finds and puts an animated sprite with the same position, rotation
 * and scale in its place, keeping each one in animationSprites. pauseGame and resumeGame act on
 * that list, checkChangeBg scrolls the layer down with the background, and onExit drops the list.
 */
package com.daldavan.fighterwar.gamelayer;

import android.annotation.SuppressLint;
import android.util.Log;

import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.helper.AnimationLevelHelper;
import com.daldavan.fighterwar.helper.GameMainHelper;
import com.daldavan.levelhelper.nodes.LHSprite;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

@SuppressLint("DefaultLocale")
public class GameAnimationLayer extends CCLayer {
	/**
	 * 动画
	 */
	public static final int[][] animationName = { new int[] { 1 },
			new int[] { 1, 2, 3 }, new int[] { 1, 2 }, new int[] { 1, 2, 4 },
			new int[] { 5 }, new int[] { 7 }, new int[] { 8, 9, 10 },
			new int[] { 11, 12, 13, 14 } };
	/**
	 * key
	 */
	private final AnimationLevelHelper.LevelHelper_TAG[] tags = {
			AnimationLevelHelper.LevelHelper_TAG.P1,
			AnimationLevelHelper.LevelHelper_TAG.P2,
			AnimationLevelHelper.LevelHelper_TAG.P3,
			AnimationLevelHelper.LevelHelper_TAG.P4,
			AnimationLevelHelper.LevelHelper_TAG.P5,
			AnimationLevelHelper.LevelHelper_TAG.P6,
			AnimationLevelHelper.LevelHelper_TAG.P7,
			AnimationLevelHelper.LevelHelper_TAG.P8,
			AnimationLevelHelper.LevelHelper_TAG.P9,
			AnimationLevelHelper.LevelHelper_TAG.P10,
			AnimationLevelHelper.LevelHelper_TAG.P11,
			AnimationLevelHelper.LevelHelper_TAG.P12,
			AnimationLevelHelper.LevelHelper_TAG.P13,
			AnimationLevelHelper.LevelHelper_TAG.P14 };
	/**
	 * Frame counts run parallel to tags. Entry i gives how many frames tag i+1 has, named from
	 * "(i+1)_1.png" upward, so tag P2 uses "2_1.png" to "2_10.png".
	 */
	private final int[] animationCount = { 7, 10, 12, 16, 5, 10, 3, 7, 4, 4, 4,
			4, 4, 4 };

	/**
	 * 动画
	 */
	private ArrayList<CCSprite> animationSprites;
	private AnimationLevelHelper loader;
	private ArrayList<String> frameNames;

	public GameAnimationLayer(int stage) {
		loader = new AnimationLevelHelper();
		// Game.ANIMATIONLEVEL is indexed by stage directly, so stage must be a valid index into
		// it.
		loader.load(Game.ANIMATIONLEVEL[stage]);
		frameNames = new ArrayList<String>();
		animationSprites = new ArrayList<CCSprite>();
		initAnimation(stage);
	}

	private void initAnimation(int stage) {
		CCSpriteFrameCache cache = CCSpriteFrameCache
				.sharedSpriteFrameCache();
		// The bound matches the lengths of tags and animationCount. A tag with no placed sprites
		// is skipped and adds no frame name.
		for (int i = 0; i < 14; i++) {
			ArrayList<LHSprite> placedSprites = loader.spritesWithTag(tags[i]);
			if (placedSprites == null || placedSprites.size() == 0) {
				continue;
			}
			String animationsName = String.format("animation%d", i + 1);
			frameNames.add(animationsName);
			ArrayList<CCSpriteFrame> animFrames = new ArrayList<CCSpriteFrame>();
			// Frames are looked up in the shared sprite frame cache, which this class never fills,
			// so their sheet must already be loaded.
			for (int j = 0; j < animationCount[i]; j++) {
				animFrames.add(cache.getSpriteFrame(""
						+ (i + 1) + "_" + (j + 1) + ".png"));
			}
			for (int g = 0; g < placedSprites.size(); g++) {
				// With a 0.15 s delay per frame, a 10-frame animation loops every 1.5 seconds.
				CCAnimation animation = CCAnimation.animation("anima" + i, 0.15f,
						animFrames);
				CGPoint placedPos = placedSprites.get(g).getPosition();
				LHSprite placedSprite = placedSprites.get(g);
				// The placed sprite stays in the layout but hidden; only the new animated copy is
				// shown.
				placedSprite.setVisible(false);
				CCSprite animationSprite = CCSprite.sprite("" + (i + 1)
						+ "_1.png", true);
				animationSprite.setRotation(placedSprite.getRotation());
				animationSprite.setAnchorPoint(0.5f, 0.5f);
				animationSprite.setPosition(CGPoint.ccp(placedPos.x, placedPos.y));
				animationSprite.setScaleX(placedSprite.getRealScale().width);
				animationSprite.setScaleY(placedSprite.getRealScale().height);
				addChild(animationSprite);
				animationSprites.add(animationSprite);
				// 改变颜色
				if (i == 6) {
					// Only index 6 (tag P7) is tinted, chosen by the last underscore-separated
					// part of the sprite's unique name. Other suffixes keep the default colour.
					String[] str = placedSprite.getUniqueName().split("_");
					if (str[str.length - 1].equals("blue")) {
						animationSprite.setColor(ccColor3B.ccc3(0, 150, 150));
						animationSprite.setOpacity(250);
					} else if (str[str.length - 1].equals("zi")) {
						animationSprite.setColor(ccColor3B.ccc3(50, 50, 150));
						animationSprite.setOpacity(255);
					}
				}
				CCRepeatForever action = CCRepeatForever
						.action(CCAnimate.action(animation));
				animationSprite.runAction(action);
			}
		}
		// The layout is released only after every placed sprite has been copied.
		loader.dispose();
	}

	public void pauseGame() {
		// The null check turns pausing after onExit, which nulls the list, into a no-op;
		// resumeGame has the same guard.
		if (animationSprites != null) {
			for (int i = 0; i < animationSprites.size(); i++) {
				animationSprites.get(i).pauseSchedulerAndActions();
			}
		}
	}

	public void resumeGame() {
		if (animationSprites != null) {
			for (int i = 0; i < animationSprites.size(); i++) {
				animationSprites.get(i).resumeSchedulerAndActions();
			}
		}
	}
	
	/**
	 * 检查背景
	 */
	public void checkChangeBg() {
		// The first call moves the layer down by the background's per-call speed. The second
		// overrides x with the shared horizontal offset while keeping that new y.
		setPosition(getPositionRef().x, getPositionRef().y
				- Game.velocityOfBgMove);
		setPosition(GameMainHelper.xdiff, getPositionRef().y);
	}

	@Override
	public void onExit() {
		animationSprites.clear();
		animationSprites = null;
		Log.e("Zhangsan", "animationSprites = null");
		super.onExit();
	}
}
