/*
 * Stand-in for the cocos2d-android engine (not the real engine): runs its actions one after the other.
 * Each child covers a slice of the sequence's time; the children reached by the current time are
 * finished (update(1), stop) and the next ones started, so no time is lost between children and
 * an instant action fires exactly when its start time is reached.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
    protected CCFiniteTimeAction[] actions;
    private float[] starts;
    private int current;  // index of the running child, -1 if none
    private int next;     // index of the next child to start

    public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
        CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return new CCSequence(all);
    }

    protected CCSequence(CCFiniteTimeAction[] actions) {
        super(0);
        this.actions = actions;
        starts = new float[actions.length];
        float d = 0;
        for (int i = 0; i < actions.length; i++) {
            starts[i] = d;
            d += actions[i].getDuration();
        }
        duration = d;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        current = -1;
        next = 0;
    }

    @Override
    public void update(float t) {
        float now = t * duration;
        while (target != null) {
            if (current < 0) {
                if (next >= actions.length)
                    return;
                current = next++;
                actions[current].startWithTarget(target);
            }
            CCFiniteTimeAction a = actions[current];
            float d = a.getDuration();
            if (t >= 1 || now >= starts[current] + d - EPSILON) {
                current = -1;
                a.update(1);
                a.stop();
            } else {
                a.update(d <= 0 ? 1 : (now - starts[current]) / d);
                return;
            }
        }
    }

    @Override
    public void stop() {
        if (current >= 0) {
            CCFiniteTimeAction a = actions[current];
            current = -1;
            a.stop();
        }
        super.stop();
    }
}
