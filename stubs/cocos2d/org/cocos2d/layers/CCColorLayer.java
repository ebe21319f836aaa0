/*
 * Stand-in for the cocos2d-android engine (not the real engine): a layer filled with a color (kept, not drawn).
 */
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
    private final ccColor4B color;

    public CCColorLayer(ccColor4B color) {
        this.color = color;
    }
}
