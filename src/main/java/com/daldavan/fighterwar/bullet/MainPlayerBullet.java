/*
 * Player bullet whose constructor passes only the frame name on; all behaviour comes from
 * GameBasicBullet.
 */
package com.daldavan.fighterwar.bullet;

import java.util.ArrayList;

public class MainPlayerBullet extends GameBasicBullet{
	ArrayList<GameBasicBullet> playerShootedBullet;
	float xParam;
	float yParam;
	public MainPlayerBullet(String frameName,int tag) {
		super(frameName);
		
	}
	@Override
	public void onExit() {
		super.onExit();
	}		
}
