/*
 * Single-sprite explosion whose images are chosen by tag: the constructor loads frames
 * boom_<tag>_0.png onward from the shared frame cache into a 0.06 s animation and hides the node.
 * ccsPlayAnim shows it and plays the animation once, calling ccsStopAnim at the end to hide it
 * again. ccsPlayLoopAnim plays the animation with no end callback.
 */
package com.daldavan.fighterwar.boom.sprite;

import com.daldavan.fighterwar.boom.BoomBasic;
import com.daldavan.fighterwar.other.GameSprite;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.ccBlendFunc;

public class Boom0  extends BoomBasic{


	GameSprite sprite;
	
	int frameSize;
	
	public Boom0(int tag){
		this.tag=tag;
	
		// Tags 0 to 4 all give 10 frames; any other tag leaves frameSize at 0, so the animation
		// gets no frames.
		switch (tag) {
		case 0:
			frameSize=10;
			break;
		case 1:
			frameSize=10;
			break;
		case 2:
			frameSize=10;
			break;
		case 3:
			frameSize=10;
			break;
		case 4:
			frameSize=10;
			break;
		default:
			break;
		}
		sprite = GameSprite.sprite_2("boom_"+tag+"_0.png");
		// GL_SRC_ALPHA and GL_DST_ALPHA are the source and destination factors used by every
		// explosion sprite here.
		sprite.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_DST_ALPHA));
		sprite.frames.clear();
		for (int k = 0; k < frameSize; k++) {
			sprite.frames.add(cache.getSpriteFrame("boom_"+tag+"_" + k + ".png"));
		}
		sprite.addAnimation("boom", sprite.frames, 0.06f);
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
