/*
 * Rock-break effect that builds its sprite only when Game.currentGAMESTAGEINT[Game.LEVEL] equals
 * 7. It then loads frames stone_01.png to stone_05.png into a 0.06 s animation named boomStone.
 * ccsPlayAnim shows the node and plays once, ending in ccsStopAnim, and ccsPlayLoopAnim plays with
 * no end callback.
 */
package com.daldavan.fighterwar.boom.sprite;

import com.daldavan.fighterwar.boom.BoomBasic;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.other.GameSprite;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.ccBlendFunc;

public class BoomStone extends BoomBasic {


	GameSprite sprite;
	
	public BoomStone(int tag){
		
		// On other stages sprite stays null, so ccsPlayAnim, ccsPlayLoopAnim, pause and resume may
		// only be called on stage 7.
		if(Game.currentGAMESTAGEINT[Game.LEVEL] == 7){
			sprite = GameSprite.sprite_2("stone_01.png");
			sprite.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_DST_ALPHA));
			sprite.frames.clear();
			for (int k = 0; k < 5; k++) {
				// The fixed "0" prefix gives stone_01 to stone_05; it only yields two-digit names
				// while there are fewer than 10 frames.
				sprite.frames.add(cache.getSpriteFrame("stone_0" + (k+1) + ".png"));
			}
			sprite.addAnimation("boomStone", sprite.frames, 0.06f);
			this.addChild(sprite);
			
			this.setVisible(false);
		}
		
		
	}
	
	
	@Override
	public void ccsPlayAnim() {
		this.setVisible(true);
		sprite.playeAnimation("boomStone", this, "ccsStopAnim");
		
	}

	@Override
	public void ccsPlayLoopAnim() {
		sprite.playeAnimation("boomStone");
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
