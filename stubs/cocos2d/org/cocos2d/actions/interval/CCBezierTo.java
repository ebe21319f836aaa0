/*
 * Stand-in for the cocos2d-android engine (not the real engine): moves the node along a cubic Bezier
 * curve given in absolute coordinates.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CCBezierConfig;

public class CCBezierTo extends CCBezierBy {

    public static CCBezierTo action_2(float duration, CCBezierConfig config) {
        return new CCBezierTo(duration, config);
    }

    protected CCBezierTo(float duration, CCBezierConfig config) {
        super(duration, config);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        c1x -= startX;
        c1y -= startY;
        c2x -= startX;
        c2y -= startY;
        ex -= startX;
        ey -= startY;
    }
}
