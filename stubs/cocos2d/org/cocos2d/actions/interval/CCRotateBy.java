/*
 * Stand-in for the cocos2d-android engine (not the real engine): rotates the node by an angle (degrees,
 * clockwise) from its rotation at start.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCIntervalAction {
    protected float angle;
    protected float startAngle;

    public static CCRotateBy action(float duration, float angle) {
        return new CCRotateBy(duration, angle);
    }

    protected CCRotateBy(float duration, float angle) {
        super(duration);
        this.angle = angle;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        startAngle = node.getRotation();
    }

    @Override
    public void update(float t) {
        target.setRotation(startAngle + angle * t);
    }
}
