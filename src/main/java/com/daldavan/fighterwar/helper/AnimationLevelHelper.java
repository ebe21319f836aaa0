package com.daldavan.fighterwar.helper;

import com.daldavan.levelhelper.LHObject;
import com.daldavan.levelhelper.LHPlistParser;
import com.daldavan.levelhelper.nodes.LHSprite;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the animation placements of a stage (donghuapeizhi_N.plhs). Each entry becomes an
 * LHSprite holding position, rotation, scale and unique name; the sprites are added to no node,
 * GameAnimationLayer only reads them.
 * The entry's Tag n (1..14) selects LevelHelper_TAG.Pn; other tags are selected by none.
 */
public class AnimationLevelHelper {

	/**
	 * The order matters: Pn matches Tag ordinal + 1, so inserting or reordering values changes
	 * which sprites each one selects.
	 */
	public enum LevelHelper_TAG {
		P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, P13, P14
	}

	private ArrayList<LHSprite> sprites = new ArrayList<LHSprite>();

	public AnimationLevelHelper() {
	}

	public void load(String levelFile) {
		ArrayList<HashMap<String, LHObject>> entries = LHPlistParser.spritesInfo(levelFile);
		for (HashMap<String, LHObject> properties : entries) {
			LHSprite sprite = new LHSprite();
			sprite.loadProperties(properties);
			LHObject tag = properties.get("Tag");
			// An entry without Tag gets 0, which no Pn selects.
			sprite.setTag(tag == null ? 0 : tag.intValue());
			// Sprites add up across load calls until dispose.
			sprites.add(sprite);
		}
	}

	/**
	 * The sprites whose Tag is the tag's number (P1 = 1); an empty list when there are none.
	 */
	public ArrayList<LHSprite> spritesWithTag(LevelHelper_TAG tag) {
		// A new list on each call, so callers may change it freely.
		ArrayList<LHSprite> list = new ArrayList<LHSprite>();
		for (LHSprite sprite : sprites) {
			if (sprite.getTag() == tag.ordinal() + 1) {
				list.add(sprite);
			}
		}
		return list;
	}

	public void dispose() {
		// The sprites belong to no node, so clearing the list is enough.
		sprites.clear();
	}
}
