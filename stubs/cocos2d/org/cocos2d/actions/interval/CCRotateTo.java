/*
 * Stand-in for the cocos2d-android engine (not the real engine): rotates the node to an angle (degrees)
 * the short way round from its rotation at start.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCIntervalAction {
    protected float endAngle;
    protected float startAngle, diff;

    public static CCRotateTo action(float duration, float angle) {
        return new CCRotateTo(duration, angle);
    }

    protected CCRotateTo(float duration, float angle) {
        super(duration);
        endAngle = angle;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        startAngle = node.getRotation() % 360;
        diff = endAngle - startAngle;
        if (diff > 180)
            diff -= 360;
        if (diff < -180)
            diff += 360;
    }

    @Override
    public void update(float t) {
        target.setRotation(startAngle + diff * t);
    }
}
