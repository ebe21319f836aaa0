/*
 * Stand-in for the cocos2d-android engine (not the real engine): an action with a known duration.
 * Containers (CCSequence, CCSpawn, CCRepeat, CCEaseIn) drive their children through update(t), t in [0, 1].
 */
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
    protected float duration;

    protected CCFiniteTimeAction(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    /** Sets the state the action has at fraction t of its duration. */
    public abstract void update(float t);

    public CCFiniteTimeAction reverse() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + ".reverse() is not supported");
    }
}
