/*
 * Stand-in for the cocos2d-android engine (not the real engine): fades a sprite from its opacity at start
 * to an opacity (0-255).
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCFadeTo extends CCIntervalAction {
    protected int toOpacity;
    protected int fromOpacity;

    public static CCFadeTo action(float duration, int opacity) {
        return new CCFadeTo(duration, opacity);
    }

    protected CCFadeTo(float duration, int opacity) {
        super(duration);
        toOpacity = opacity;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        fromOpacity = ((CCSprite) node).getOpacity();
    }

    @Override
    public void update(float t) {
        ((CCSprite) target).setOpacity((int) (fromOpacity + (toOpacity - fromOpacity) * t));
    }
}
