/*
 * Stand-in for the cocos2d-android engine (not the real engine): shows one of its items; activating it
 * switches to the next item, then calls the target.
 */
package org.cocos2d.menus;

import java.util.Arrays;
import java.util.List;

import org.cocos2d.nodes.CCNode;

/**
 * Keeps only the chosen sub-item as its centred child, sized to it; activate moves to the next
 * item cyclically before calling the target.
 */
public class CCMenuItemToggle extends CCMenuItem {
    private final List<CCMenuItem> subItems;
    private int selectedIndex = -1;

    public static CCMenuItemToggle item(CCNode target, String selector, CCMenuItem... items) {
        return new CCMenuItemToggle(target, selector, items);
    }

    protected CCMenuItemToggle(Object target, String selector, CCMenuItem... items) {
        super(target, selector);
        subItems = Arrays.asList(items);
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        if (index == selectedIndex)
            return;
        if (selectedIndex >= 0)
            removeChild(subItems.get(selectedIndex), false);
        selectedIndex = index;
        CCMenuItem item = subItems.get(index);
        addChild(item);
        setContentSize(item.getContentSize());
        item.setPosition(getContentSizeRef().width / 2, getContentSizeRef().height / 2);
    }

    public CCMenuItem selectedItem() {
        return subItems.get(selectedIndex);
    }

    @Override
    public void selected() {
        super.selected();
        selectedItem().selected();
    }

    @Override
    public void unselected() {
        super.unselected();
        selectedItem().unselected();
    }

    @Override
    public void activate() {
        setSelectedIndex((selectedIndex + 1) % subItems.size());
        super.activate();
    }
}
