/*
 * Stand-in for the cocos2d-android engine (not the real engine): a named list of sprite frames shown
 * `delay` seconds each (played by CCAnimate). The frame list is copied: callers reuse theirs.
 */
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
    private final String name;
    private final float delay;
    private final ArrayList<CCSpriteFrame> frames;

    public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
        return new CCAnimation(name, delay, frames);
    }

    protected CCAnimation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
        this.name = name;
        this.delay = delay;
        this.frames = new ArrayList<CCSpriteFrame>(frames);
    }

    public String getName() {
        return name;
    }

    public float getDelay() {
        return delay;
    }

    public ArrayList<CCSpriteFrame> getFrames() {
        return frames;
    }
}
