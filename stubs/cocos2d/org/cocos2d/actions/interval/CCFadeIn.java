/*
 * Stand-in for the cocos2d-android engine (not the real engine): fades a sprite in, opacity 0 to 255;
 * reverse() fades it out, 255 to 0.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCSprite;

public class CCFadeIn extends CCIntervalAction {

    public static CCFadeIn action_2(float duration) {
        return new CCFadeIn(duration);
    }

    protected CCFadeIn(float duration) {
        super(duration);
    }

    @Override
    public void update(float t) {
        ((CCSprite) target).setOpacity((int) (255 * t));
    }

    @Override
    public CCFiniteTimeAction reverse() {
        return new CCIntervalAction(duration) {
            @Override
            public void update(float t) {
                ((CCSprite) target).setOpacity((int) (255 * (1 - t)));
            }
        };
    }
}
