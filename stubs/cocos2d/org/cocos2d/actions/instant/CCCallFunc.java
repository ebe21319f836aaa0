/*
 * Stand-in for the cocos2d-android engine (not the real engine): calls public void selector() on any
 * object by reflection when the action is reached. A failed call throws, naming the selector.
 */
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CCCallFunc extends CCInstantAction {
    protected Object targetCallback;
    protected String selector;

    public static CCCallFunc action(Object target, String selector) {
        return new CCCallFunc(target, selector);
    }

    protected CCCallFunc(Object target, String selector) {
        targetCallback = target;
        this.selector = selector;
    }

    @Override
    public void update(float t) {
        invoke(new Class<?>[0]);
    }

    /** Calls the public method selector(types) on the callback target with args. */
    protected void invoke(Class<?>[] types, Object... args) {
        if (targetCallback == null)
            throw new RuntimeException("callback " + selector + ": target is null");
        Method m;
        try {
            m = targetCallback.getClass().getMethod(selector, types);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("callback " + selector + ": no such public method on "
                    + targetCallback.getClass().getName(), e);
        }
        try {
            m.invoke(targetCallback, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("callback " + selector + " failed: " + e.getCause(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("callback " + selector + ": not accessible", e);
        }
    }
}
