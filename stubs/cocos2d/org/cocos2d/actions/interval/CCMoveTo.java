/*
 * Stand-in for the cocos2d-android engine (not the real engine): moves the node in a straight line
 * from where it is at start to a point.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
    protected float endX, endY;
    protected float startX, startY;
    protected float deltaX, deltaY;

    public static CCMoveTo action(float duration, CGPoint pos) {
        return new CCMoveTo(duration, pos);
    }

    protected CCMoveTo(float duration, CGPoint pos) {
        super(duration);
        endX = pos.x;
        endY = pos.y;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        CGPoint p = node.getPositionRef();
        startX = p.x;
        startY = p.y;
        deltaX = endX - startX;
        deltaY = endY - startY;
    }

    @Override
    public void update(float t) {
        target.setPosition(startX + deltaX * t, startY + deltaY * t);
    }
}
