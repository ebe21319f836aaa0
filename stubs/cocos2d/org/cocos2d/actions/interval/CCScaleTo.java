/*
 * Stand-in for the cocos2d-android engine (not the real engine): scales the node from its scale at start
 * to a scale (both axes).
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
    protected float endScale;
    protected float startX, startY;

    public static CCScaleTo action(float duration, float scale) {
        return new CCScaleTo(duration, scale);
    }

    protected CCScaleTo(float duration, float scale) {
        super(duration);
        endScale = scale;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        startX = node.getScaleX();
        startY = node.getScaleY();
    }

    @Override
    public void update(float t) {
        target.setScaleX(startX + (endScale - startX) * t);
        target.setScaleY(startY + (endScale - startY) * t);
    }
}
