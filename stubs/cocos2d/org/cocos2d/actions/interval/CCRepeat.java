/*
 * Stand-in for the cocos2d-android engine (not the real engine): runs an action `times` times in a row,
 * finishing and restarting it at each boundary.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/**
 * Maps t onto `times` runs of one child action; at each whole run the child is finished, stopped
 * and restarted on the same target.
 */
public class CCRepeat extends CCIntervalAction {
    protected CCFiniteTimeAction other;
    protected int times;
    private int total;      // runs finished
    private boolean running;

    public static CCRepeat action(CCFiniteTimeAction action, int times) {
        return new CCRepeat(action, times);
    }

    protected CCRepeat(CCFiniteTimeAction action, int times) {
        super(action.getDuration() * times);
        other = action;
        this.times = times;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        total = 0;
        running = times > 0;
        if (running)
            other.startWithTarget(node);
    }

    @Override
    public void update(float t) {
        float runs = t * times;
        while (running && (t >= 1 || runs >= total + 1)) {
            running = false;
            other.update(1);
            other.stop();
            total++;
            if (total >= times || target == null)
                return;
            running = true;
            other.startWithTarget(target);
        }
        if (running)
            other.update(runs - total);
    }

    @Override
    public void stop() {
        if (running) {
            running = false;
            other.stop();
        }
        super.stop();
    }
}
