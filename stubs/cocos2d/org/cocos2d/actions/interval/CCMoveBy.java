/*
 * Stand-in for the cocos2d-android engine (not the real engine): moves the node by a delta from where it
 * is at start. The game creates it with action_4; reverse() moves by the opposite delta.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {

    public static CCMoveBy action_4(float duration, CGPoint delta) {
        return new CCMoveBy(duration, delta);
    }

    protected CCMoveBy(float duration, CGPoint delta) {
        super(duration, delta);
        deltaX = delta.x;
        deltaY = delta.y;
    }

    @Override
    public void startWithTarget(CCNode node) {
        float dx = deltaX, dy = deltaY;
        super.startWithTarget(node);
        deltaX = dx;
        deltaY = dy;
    }

    @Override
    public CCMoveBy reverse() {
        return new CCMoveBy(duration, CGPoint.ccp(-deltaX, -deltaY));
    }
}
