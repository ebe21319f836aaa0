/*
 * Bullet that never moves itself. updata only refreshes its world position and band tag, and a
 * null second initData argument hides it.
 */
package com.daldavan.fighterwar.bullet;

import org.cocos2d.types.CGPoint;

public class LashBullet extends GameBasicBullet{
	public LashBullet(String frameName) {
		super(frameName);
	}
	@Override
	public void updata(float dt) {
		changeData();
	}
	@Override
	public void initData(float angle, CGPoint xdyd) {
		if(xdyd == null){
			this.setVisible(false);
		}
	}	
}
