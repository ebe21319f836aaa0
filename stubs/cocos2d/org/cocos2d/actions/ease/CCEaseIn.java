/*
 * Stand-in for the cocos2d-android engine (not the real engine): runs an interval action with eased-in
 * time, inner.update(t^rate).
 */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseIn extends CCIntervalAction {
    protected CCIntervalAction other;
    protected float rate;

    public static CCEaseIn action_2(CCIntervalAction action, float rate) {
        return new CCEaseIn(action, rate);
    }

    protected CCEaseIn(CCIntervalAction action, float rate) {
        super(action.getDuration());
        other = action;
        this.rate = rate;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        other.startWithTarget(node);
    }

    @Override
    public void update(float t) {
        other.update((float) Math.pow(t, rate));
    }

    @Override
    public void stop() {
        if (target != null)
            other.stop();
        super.stop();
    }
}
