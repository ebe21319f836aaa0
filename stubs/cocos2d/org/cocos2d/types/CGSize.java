/*
 * Stand-in for the cocos2d-android engine (not the real engine): a mutable 2D size.
 */
package org.cocos2d.types;

public class CGSize {
    public float width, height;

    public CGSize() {
    }

    public CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static CGSize make(float width, float height) {
        return new CGSize(width, height);
    }

    public void set(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "<" + width + " x " + height + ">";
    }
}
