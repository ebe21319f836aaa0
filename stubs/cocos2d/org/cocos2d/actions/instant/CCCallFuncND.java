/*
 * Stand-in for the cocos2d-android engine (not the real engine): calls public void selector(Object node,
 * Object data). The game only uses it as a parameter type.
 */
package org.cocos2d.actions.instant;

public class CCCallFuncND extends CCCallFuncN {
    protected Object data;

    protected CCCallFuncND(Object target, String selector, Object data) {
        super(target, selector);
        this.data = data;
    }

    @Override
    public void update(float t) {
        invoke(new Class<?>[] { Object.class, Object.class }, target, data);
    }
}
