/*
 * Stand-in for the cocos2d-android engine (not the real engine): runs its actions at the same time;
 * it lasts as long as the longest one. Each child is finished (update(1), stop) when its own time is up.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/**
 * Starts every child together and maps the spawn's elapsed time onto each child's own duration; a
 * shorter child is finished and stopped once its time is reached, then skipped.
 */
public class CCSpawn extends CCIntervalAction {
    protected CCFiniteTimeAction[] actions;
    private boolean[] running;

    public static CCSpawn actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
        CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return new CCSpawn(all);
    }

    protected CCSpawn(CCFiniteTimeAction[] actions) {
        super(0);
        this.actions = actions;
        running = new boolean[actions.length];
        for (CCFiniteTimeAction a : actions)
            duration = Math.max(duration, a.getDuration());
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        for (int i = 0; i < actions.length; i++) {
            actions[i].startWithTarget(node);
            running[i] = true;
        }
    }

    @Override
    public void update(float t) {
        float now = t * duration;
        for (int i = 0; i < actions.length && target != null; i++) {
            if (!running[i])
                continue;
            CCFiniteTimeAction a = actions[i];
            float d = a.getDuration();
            if (t >= 1 || now >= d - EPSILON) {
                running[i] = false;
                a.update(1);
                a.stop();
            } else {
                a.update(now / d);
            }
        }
    }

    @Override
    public void stop() {
        for (int i = 0; i < actions.length; i++) {
            if (running[i]) {
                running[i] = false;
                actions[i].stop();
            }
        }
        super.stop();
    }
}
