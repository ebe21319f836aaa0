/*
 * Stand-in for the cocos2d-android engine (not the real engine): calls public void selector(Object node)
 * with the node running the action.
 */
package org.cocos2d.actions.instant;

public class CCCallFuncN extends CCCallFunc {

    public static CCCallFuncN action_2(Object target, String selector) {
        return new CCCallFuncN(target, selector);
    }

    protected CCCallFuncN(Object target, String selector) {
        super(target, selector);
    }

    @Override
    public void update(float t) {
        invoke(new Class<?>[] { Object.class }, target);
    }
}
