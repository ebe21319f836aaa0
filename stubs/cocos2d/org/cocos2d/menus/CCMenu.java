/*
 * Stand-in for the cocos2d-android engine (not the real engine): a touch-enabled layer holding menu items
 * where they were placed (no layout). A touch down on an enabled visible item selects it and claims the
 * touch (the director then gives the rest of it to this menu only); the item under the finger follows
 * moves; on touch up the selected item is unselected and activated.
 */
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

import android.view.MotionEvent;

public class CCMenu extends CCLayer {
    private CCMenuItem selectedItem;

    public static CCMenu menu(CCMenuItem... items) {
        return new CCMenu(items);
    }

    protected CCMenu(CCMenuItem... items) {
        setIsTouchEnabled(true);
        for (CCMenuItem item : items)
            addChild(item);
    }

    public boolean ccTouchBegan(MotionEvent event) {
        selectedItem = itemForTouch(event);
        if (selectedItem == null)
            return false;
        selectedItem.selected();
        return true;
    }

    public void ccTouchMoved(MotionEvent event) {
        CCMenuItem item = itemForTouch(event);
        if (item != selectedItem) {
            if (selectedItem != null)
                selectedItem.unselected();
            selectedItem = item;
            if (item != null)
                item.selected();
        }
    }

    public void ccTouchEnded(MotionEvent event) {
        CCMenuItem item = selectedItem;
        selectedItem = null;
        if (item != null) {
            item.unselected();
            item.activate();
        }
    }

    public void ccTouchCancelled(MotionEvent event) {
        if (selectedItem != null)
            selectedItem.unselected();
        selectedItem = null;
    }

    private CCMenuItem itemForTouch(MotionEvent event) {
        CGPoint p = convertToNodeSpace(CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY())));
        for (CCNode child : getChildren())
            if (child instanceof CCMenuItem && child.getVisible()
                    && CGRect.containsPoint(child.getBoundingBox(), p))
                return (CCMenuItem) child;
        return null;
    }
}
