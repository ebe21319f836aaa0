package com.daldavan.fighterwar.pool;

import com.daldavan.fighterwar.boom.BoomBasic;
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
		case 0:
		case 1:
		case 2:
		case 3:
			boom = new Boom0(tag);
			break;
		case 6:
			boom = new Boom2();
			break;
		case 11:
			boom = new BoomBullet(tag);
			break;
		case 12:
			boom = new BoomKillNode();
			break;
		case 13:
			boom = new BoomStone(tag);
			break;
		}
		// Tags outside 0 to 3, 6 and 11 to 13 leave boom null, and this call throws a
		// NullPointerException.
		boom.setBoomTag(tag) ;
		return boom;
	}
}
