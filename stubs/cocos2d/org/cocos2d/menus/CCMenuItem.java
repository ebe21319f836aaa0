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
    protected CCMenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        setAnchorPoint(0.5f, 0.5f);
    }

    public void activate() {
        // The engine also skips disabled items here.
        if (target != null && selector != null)
            CCScheduler.invoke(target, selector, new Class<?>[] { Object.class }, this);
    }

    /** Pressed: the sprite items show their selected image. */
    public void selected() {
    }

    public void unselected() {
    }
}
