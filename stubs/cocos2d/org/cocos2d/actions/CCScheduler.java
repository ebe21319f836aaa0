/*
 * Stand-in for the cocos2d-android engine (not the real engine): selector timers on any object, ticked once
 * a director frame. A timer calls public void selector(float dt) on its target every interval seconds
 * (every frame for 0) unless it is paused.
 */
package org.cocos2d.actions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CCScheduler {
    private static CCScheduler instance;

    private static class Timer {
        Object target;
        String selector;
        float interval, elapsed;
        boolean paused;
    }

    private final List<Timer> timers = new ArrayList<Timer>();

    public static CCScheduler sharedScheduler() {
        if (instance == null)
            instance = new CCScheduler();
        return instance;
    }

    public void schedule(String selector, Object target, float interval, boolean paused) {
        Timer t = find(selector, target);
        if (t == null) {
            t = new Timer();
            t.target = target;
            t.selector = selector;
            timers.add(t);
        }
        t.interval = interval;
        t.paused = paused;
    }

    public void unschedule(String selector, Object target) {
        timers.remove(find(selector, target));
    }

    public void resume(Object target) {
        for (Timer t : timers)
            if (t.target == target)
                t.paused = false;
    }

    /** Called by the director once a frame (not while it is paused). */
    public void tick(float dt) {
        for (Timer t : new ArrayList<Timer>(timers)) {
            if (t.paused || !timers.contains(t))
                continue;
            t.elapsed += dt;
            if (t.elapsed >= t.interval) {
                float elapsed = t.elapsed;
                t.elapsed = 0;
                invoke(t.target, t.selector, new Class<?>[] { float.class }, elapsed);
            }
        }
    }

    private Timer find(String selector, Object target) {
        for (Timer t : timers)
            if (t.target == target && t.selector.equals(selector))
                return t;
        return null;
    }

    /** Calls the public method `selector` on target by reflection; its errors are rethrown unchecked. */
    public static void invoke(Object target, String selector, Class<?>[] types, Object... args) {
        Method m;
        try {
            m = target.getClass().getMethod(selector, types);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("no public method " + selector + " on " + target.getClass().getName(), e);
        }
        try {
            m.setAccessible(true);
            m.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException)
                throw (RuntimeException) c;
            if (c instanceof Error)
                throw (Error) c;
            throw new RuntimeException(c);
        }
    }
}
