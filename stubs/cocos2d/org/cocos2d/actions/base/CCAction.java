/*
 * Stand-in for the cocos2d-android engine (not the real engine): the base of every action.
 * A node's runAction calls startWithTarget, then step(dt) once a frame until isDone(), then stop().
 */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    protected CCNode target;
    private int tag = -1;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void startWithTarget(CCNode node) {
        target = node;
    }

    public void stop() {
        target = null;
    }

    public abstract boolean isDone();

    public abstract void step(float dt);
}
