/*
 * Stand-in for the cocos2d-android engine (not the real engine): an action that happens at once,
 * on its first step, and is then done.
 */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCInstantAction extends CCFiniteTimeAction {
    private boolean done;

    protected CCInstantAction() {
        super(0);
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        done = false;
    }

    @Override
    public void step(float dt) {
        done = true;
        update(1);
    }

    @Override
    public boolean isDone() {
        // Engine: always true; here only after step.
        return done;
    }
}
