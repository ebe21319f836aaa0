/*
 * Stand-in for the cocos2d-android engine (not the real engine): a node showing a rectangle of a texture.
 * Its content size is that rectangle's size; color, opacity and blend function are kept, not drawn.
 */
package org.cocos2d.nodes;

import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor3B;

/**
 * Draws nothing. Setting a texture, rectangle or display frame only updates the stored values and
 * the content size, whereas the engine would also update the sprite's texture coordinates and
 * vertices.
 */
public class CCSprite extends CCNode {
    private CCTexture2D texture;
    private CGRect rect = CGRect.zero();
    private CCSpriteFrame frame;
    private ccColor3B color = ccColor3B.ccWHITE;
    private int opacity = 255;
    private ccBlendFunc blendFunc;
    private final HashMap<String, CCAnimation> animations = new HashMap<String, CCAnimation>();

    public static CCSprite sprite(String filepath) {
        return new CCSprite(filepath, false);
    }

    /** isFrame true: a sprite frame of CCSpriteFrameCache, else an image asset. */
    public static CCSprite sprite(String name, boolean isFrame) {
        return new CCSprite(name, isFrame);
    }

    public static CCSprite sprite(CCTexture2D texture) {
        return new CCSprite(texture, CGRect.make(0, 0, texture.getWidth(), texture.getHeight()));
    }

    public static CCSprite sprite(CCTexture2D texture, CGRect rect) {
        return new CCSprite(texture, rect);
    }

    public CCSprite() {
        setAnchorPoint(0.5f, 0.5f);
    }

    public CCSprite(String name, boolean isFrame) {
        this();
        if (isFrame) {
            CCSpriteFrame f = CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(name);
            if (f == null)
                throw new IllegalArgumentException("sprite frame not in the cache: " + name);
            setDisplayFrame(f);
        } else {
            CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(name);
            setTexture(tex);
            setTextureRect(CGRect.make(0, 0, tex.getWidth(), tex.getHeight()));
        }
    }

    public CCSprite(CCSpriteFrame frame) {
        this();
        if (frame == null)
            throw new IllegalArgumentException("null sprite frame");
        setDisplayFrame(frame);
    }

    public CCSprite(CCTexture2D texture, CGRect rect) {
        this();
        setTexture(texture);
        setTextureRect(rect);
    }

    public CCTexture2D getTexture() {
        return texture;
    }

    public void setTexture(CCTexture2D texture) {
        this.texture = texture;
        frame = null;
    }

    public CGRect getTextureRect() {
        return rect;
    }

    public void setTextureRect(CGRect r) {
        rect = CGRect.make(r.origin, r.size);
        setContentSize(r.size);
        frame = null;
    }

    public void setDisplayFrame(CCSpriteFrame f) {
        texture = f.getTexture();
        setTextureRect(f.getRect());
        frame = f;
    }

    public void setDisplayFrame(String animationName, int frameIndex) {
        setDisplayFrame(animations.get(animationName).getFrames().get(frameIndex));
    }

    /** The frame shown now. */
    public CCSpriteFrame displayedFrame() {
        if (frame == null)
            frame = new CCSpriteFrame(texture, CGRect.make(rect.origin, rect.size));
        return frame;
    }

    public void addAnimation(CCAnimation animation) {
        animations.put(animation.getName(), animation);
    }

    public CCAnimation animationByName(String name) {
        return animations.get(name);
    }

    public void setColor(ccColor3B c) {
        color = c;
    }

    public ccColor3B getColor() {
        return color;
    }

    public void setOpacity(int o) {
        opacity = o;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setBlendFunc(ccBlendFunc f) {
        blendFunc = f;
    }
}
