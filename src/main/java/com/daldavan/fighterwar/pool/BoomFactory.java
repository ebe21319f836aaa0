/*
 * Builds a new bomb object for a bomb tag. Four tags share Boom0, which receives the tag itself,
 * and each other tag has its own class.
 */
package com.daldavan.fighterwar.pool;

import com.daldavan.fighterwar.boom.BoomBasic;
import com.daldavan.fighterwar.boom.BoomUtil;
import com.daldavan.fighterwar.boom.sprite.Boom0;
import com.daldavan.fighterwar.boom.sprite.Boom2;
import com.daldavan.fighterwar.boom.sprite.BoomBullet;
import com.daldavan.fighterwar.boom.sprite.BoomKillNode;
import com.daldavan.fighterwar.boom.sprite.BoomStone;

public class BoomFactory implements GamePoolObjectFactory<BoomBasic> {
	@Override
	public BoomBasic creatObject(int tag) {
		BoomBasic boom = null;
		switch (tag) {
		case BoomUtil.BOOM0:
		case BoomUtil.BOOM1:
		case BoomUtil.BOOM2:
		case BoomUtil.BOOM3:
			boom = new Boom0(tag);
			break;
		case BoomUtil.BOOM6:
			boom = new Boom2();
			break;
		case BoomUtil.BOOMBullet:
			boom = new BoomBullet(tag);
			break;
		case BoomUtil.BOOMKill:
			boom = new BoomKillNode();
			break;
		case BoomUtil.BoomStone:
			boom = new BoomStone(tag);
			break;
		}
		// tag must be one of the listed constants. Any other tag leaves boom null, and this call
		// then throws NullPointerException.
		boom.setBoomTag(tag) ;
		return boom;
	}
}
