/*
 * Stand-in for the cocos2d-android engine (not the real engine): a GL blend function pair, kept but not drawn.
 */
package org.cocos2d.types;

public class ccBlendFunc {
    public int src, dst;

    public ccBlendFunc(int src, int dst) {
        this.src = src;
        this.dst = dst;
    }
}
