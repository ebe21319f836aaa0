/*
 * Base layer with an opaque black background that keeps a handle to the shared sprite frame cache
 * for subclasses.
 */
package com.daldavan.fighterwar.gamelayer;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.ccColor4B;

/**
 * 基本的CCLayer
 * 
 * 
 */
public class GameBasicLayer extends CCColorLayer {
	protected CCSpriteFrameCache cache;

	public GameBasicLayer() {
		super(ccColor4B.ccc4(0, 0, 0, 255));
		cache = CCSpriteFrameCache.sharedSpriteFrameCache();
	}
}
