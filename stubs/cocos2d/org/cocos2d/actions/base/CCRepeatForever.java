/*
 * Stand-in for the cocos2d-android engine (not the real engine): repeats an interval action forever,
 * restarting it each time it ends and carrying the time left over into the next run.
 */
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
    protected CCIntervalAction other;

    public static CCRepeatForever action(CCIntervalAction action) {
        return new CCRepeatForever(action);
    }

    protected CCRepeatForever(CCIntervalAction action) {
        other = action;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        other.startWithTarget(node);
    }

    @Override
    public void step(float dt) {
        other.step(dt);
        if (target != null && other.isDone()) {
            float over = other.getElapsed() - other.getDuration();
            CCNode node = target;
            other.stop();
            other.startWithTarget(node);
            if (over > 0)
                other.step(over);
        }
    }

    @Override
    public void stop() {
        if (target != null)
            other.stop();
        super.stop();
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
