/*
 * Stand-in for the cocos2d-android engine (not the real engine): does nothing for a time.
 * The game calls both action and action_2.
 */
package org.cocos2d.actions.interval;

public class CCDelayTime extends CCIntervalAction {

    public static CCDelayTime action(float duration) {
        return new CCDelayTime(duration);
    }

    public static CCDelayTime action_2(float duration) {
        return new CCDelayTime(duration);
    }

    protected CCDelayTime(float duration) {
        super(duration);
    }

    @Override
    public void update(float t) {
    }
}
