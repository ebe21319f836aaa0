/*
 * Shows one bomb-stock icon. Its index places it in a row along the bottom edge, and it switches
 * to the missleb1.png frame once changeBoomTag receives BoomUtil.BOOMKill.
 */
package com.daldavan.fighterwar.plant;

import com.daldavan.fighterwar.boom.BoomUtil;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class ShowBoomSprite extends CCSprite {

	private float bw;

	private int boomtag;

	public int getBoomtag() {
		return boomtag;
	}

	public void setBoomtag(int boomtag) {
		this.boomtag = boomtag;
	}

	public ShowBoomSprite(int i) {

		super("missleb.png", true);
		initPosition(i);
		initdata();

	}

	private void initdata() {
		boomtag = 6;

	}

	private void initPosition(int i) {

		// With the anchor at the bottom-left, x is the sprite width times the index, so the icons
		// sit edge to edge. For example, width 20 at i = 3 gives x = 60.
		bw = this.getBoundingBox().size.width;
		this.setAnchorPoint(0f, 0f);
		this.setPosition(bw * i, 5f);


	}

	public void changeBoomTag(int tag) {
		boomtag = tag;
		if (boomtag == BoomUtil.BOOMKill) {
			this.setDisplayFrame(CCSpriteFrameCache.sharedSpriteFrameCache()
					.getSpriteFrame("missleb1.png"));
		}
	}

}
