/*
 * Stand-in for the cocos2d-android engine (not the real engine): a node grouping sprites of one texture
 * (the batching itself is a drawing matter and is not done).
 */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSpriteSheet extends CCNode {
    private final CCTexture2D texture;

    public static CCSpriteSheet spriteSheet(String image) {
        return new CCSpriteSheet(CCTextureCache.sharedTextureCache().addImage(image));
    }

    protected CCSpriteSheet(CCTexture2D texture) {
        this.texture = texture;
    }

    public CCTexture2D getTexture() {
        return texture;
    }
}
