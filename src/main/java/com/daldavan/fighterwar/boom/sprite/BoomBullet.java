/*
 * One-sprite hit effect: the constructor loads frames bulletb_0.png to bulletb_3.png from the
 * shared frame cache into a 0.05 s animation and hides the node. ccsPlayAnim shows it and plays
 * once with ccsStopAnim as the end callback, while ccsPlayLoopAnim plays with no callback. The tag
 * is stored but chooses no images.
 */
package com.daldavan.fighterwar.boom.sprite;

import com.daldavan.fighterwar.boom.BoomBasic;
import com.daldavan.fighterwar.other.GameSprite;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.ccBlendFunc;

public class BoomBullet extends BoomBasic {


	GameSprite sprite;
	
	int frameSize;
	
	public BoomBullet(int tag){
		this.tag=tag;

		sprite = GameSprite.sprite_2("bulletb_0.png");
		sprite.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_DST_ALPHA));
		sprite.frames.clear();
		for (int k = 0; k < 4; k++) {
			sprite.frames.add(cache.getSpriteFrame("bulletb_" + k + ".png"));
		}
		sprite.addAnimation("boom", sprite.frames, 0.05f);
		this.addChild(sprite);
		this.setVisible(false);
		
	}
	
	
	@Override
	public void ccsPlayAnim() {
		this.setVisible(true);
		sprite.playeAnimation("boom", this, "ccsStopAnim");
		
	}

	@Override
	public void ccsPlayLoopAnim() {
		sprite.playeAnimation("boom");
	}

	@Override
	public void pause() {
		this.pauseSchedulerAndActions();
		sprite.pauseSchedulerAndActions();
		
	}

	@Override
	public void resume() {
		this.resumeSchedulerAndActions();
		sprite.resumeSchedulerAndActions();
		
	}
	
	
}
