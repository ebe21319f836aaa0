/*
 * Stand-in for the cocos2d-android engine (not the real engine): an action that lasts `duration` seconds.
 * Every step adds dt (the first one too) and calls update(min(1, elapsed / duration)); a zero duration
 * gives update(1) at once. Done when elapsed >= duration (give or take EPSILON, so that float sums of
 * frame times such as 60 x 1/60f still end on the frame that reaches the duration). startWithTarget restarts it.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCFiniteTimeAction {
    /** Tolerance (seconds) when comparing summed frame times with durations. */
    public static final float EPSILON = 1e-4f;

    protected float elapsed;

    protected CCIntervalAction(float duration) {
        super(duration);
    }

    public float getElapsed() {
        return elapsed;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        elapsed = 0;
    }

    @Override
    public void step(float dt) {
        // Here the first step adds dt; the engine's keeps elapsed zero.
        elapsed += dt;
        update(isDone() ? 1 : elapsed / duration);
    }

    @Override
    public boolean isDone() {
        return elapsed >= duration - EPSILON;
    }
}
