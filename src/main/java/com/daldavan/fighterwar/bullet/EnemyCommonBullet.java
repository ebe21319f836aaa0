/*
 * Enemy bullet that takes a node tag at construction and clears its list field when it leaves the
 * scene.
 */
package com.daldavan.fighterwar.bullet;

import java.util.ArrayList;

public class EnemyCommonBullet extends EnemyBullet{
	ArrayList<GameBasicBullet> enmeyBulletAll;
	
	public EnemyCommonBullet(String frameName,int tag) {
		super(frameName);
		this.setTag(tag);
	}
	
	@Override
	public void onExit() {
		super.onExit();
		enmeyBulletAll = null;
	}		
}
