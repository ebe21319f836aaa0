/*
 * Stand-in for the cocos2d-android engine (not the real engine): a menu entry; activate() calls the target's
 * public void selector(Object sender) with the item as sender.
 */
package org.cocos2d.menus;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
    protected Object target;
    protected String selector;
    private boolean selected, enabled = true;

    protected CCMenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        setAnchorPoint(0.5f, 0.5f);
    }

    public void activate() {
        if (enabled && target != null && selector != null)
            CCScheduler.invoke(target, selector, new Class<?>[] { Object.class }, this);
    }

    public void selected() {
        selected = true;
    }

    public void unselected() {
        selected = false;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
