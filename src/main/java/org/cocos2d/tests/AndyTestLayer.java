/*
 * Layer whose constructor only fetches the shared sprite-frame cache.
 */
package org.cocos2d.tests;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class AndyTestLayer extends CCLayer {

	public AndyTestLayer() {
		CCSpriteFrameCache.sharedSpriteFrameCache();
	}

}
