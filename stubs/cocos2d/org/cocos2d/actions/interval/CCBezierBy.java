/*
 * Stand-in for the cocos2d-android engine (not the real engine): moves the node along a cubic Bezier
 * curve whose control points and end are relative to the node's position at start.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

public class CCBezierBy extends CCIntervalAction {
    protected CCBezierConfig config;
    protected float startX, startY;
    // control points and end, relative to the start
    protected float c1x, c1y, c2x, c2y, ex, ey;

    protected CCBezierBy(float duration, CCBezierConfig config) {
        super(duration);
        this.config = config;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        CGPoint p = node.getPositionRef();
        startX = p.x;
        startY = p.y;
        c1x = config.controlPoint_1.x;
        c1y = config.controlPoint_1.y;
        c2x = config.controlPoint_2.x;
        c2y = config.controlPoint_2.y;
        ex = config.endPosition.x;
        ey = config.endPosition.y;
    }

    @Override
    public void update(float t) {
        float u = 1 - t;
        float b1 = 3 * u * u * t, b2 = 3 * u * t * t, b3 = t * t * t;
        target.setPosition(startX + b1 * c1x + b2 * c2x + b3 * ex, startY + b1 * c1y + b2 * c2y + b3 * ey);
    }
}
