/*
 * Enemy bullet type that adds no behaviour to GameBasicBullet.
 */
package com.daldavan.fighterwar.bullet;

public class EnemyBullet extends GameBasicBullet{
	public EnemyBullet(String frameName) {
		super(frameName);
	}
	
}
