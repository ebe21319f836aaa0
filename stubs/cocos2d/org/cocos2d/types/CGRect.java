/*
 * Stand-in for the cocos2d-android engine (not the real engine): a mutable rectangle (origin = lower left corner).
 */
package org.cocos2d.types;

public class CGRect {
    public CGPoint origin;
    public CGSize size;

    public CGRect() {
        this(0, 0, 0, 0);
    }

    public CGRect(float x, float y, float w, float h) {
        origin = new CGPoint(x, y);
        size = new CGSize(w, h);
    }

    public static CGRect make(float x, float y, float w, float h) {
        return new CGRect(x, y, w, h);
    }

    public static CGRect make(CGPoint origin, CGSize size) {
        return new CGRect(origin.x, origin.y, size.width, size.height);
    }

    public static CGRect zero() {
        return new CGRect();
    }

    public static boolean containsPoint(CGRect r, CGPoint p) {
        return p.x >= r.origin.x && p.y >= r.origin.y
                && p.x <= r.origin.x + r.size.width && p.y <= r.origin.y + r.size.height;
    }

    public static boolean intersects(CGRect a, CGRect b) {
        return !(a.origin.x + a.size.width < b.origin.x || b.origin.x + b.size.width < a.origin.x
                || a.origin.y + a.size.height < b.origin.y || b.origin.y + b.size.height < a.origin.y);
    }

    public void set(float x, float y, float w, float h) {
        origin.set(x, y);
        size.set(w, h);
    }

    @Override
    public String toString() {
        return "{" + origin + ", " + size + "}";
    }
}
