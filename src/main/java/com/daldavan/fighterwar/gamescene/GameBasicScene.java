/*
 * Base scene that keeps a handle to the shared sprite frame cache for its subclasses to use.
 */
package com.daldavan.fighterwar.gamescene;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class GameBasicScene extends CCScene {
	protected CCSpriteFrameCache cache;
	public GameBasicScene(){
		cache=CCSpriteFrameCache.sharedSpriteFrameCache();
	}
}
