/*
 * Stand-in for the cocos2d-android engine (not the real engine): a menu item showing a normal image, and its
 * selected image while pressed. The images are its children; its size is the normal image's.
 */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemSprite extends CCMenuItem {
    protected CCNode normalImage, selectedImage;

    public static CCMenuItemSprite item(CCNode normal, CCNode selected) {
        return new CCMenuItemSprite(normal, selected, null, null);
    }

    public static CCMenuItemSprite item(CCNode normal, CCNode selected, CCNode target, String selector) {
        return new CCMenuItemSprite(normal, selected, target, selector);
    }

    protected CCMenuItemSprite(CCNode normal, CCNode selected, Object target, String selector) {
        super(target, selector);
        normalImage = normal;
        selectedImage = selected;
        normal.setAnchorPoint(0, 0);
        normal.setPosition(0, 0);
        addChild(normal);
        if (selected != null) {
            selected.setAnchorPoint(0, 0);
            selected.setPosition(0, 0);
            selected.setVisible(false);
            addChild(selected);
        }
        setContentSize(normal.getContentSize());
    }

    @Override
    public void selected() {
        super.selected();
        if (selectedImage != null) {
            normalImage.setVisible(false);
            selectedImage.setVisible(true);
        }
    }

    @Override
    public void unselected() {
        super.unselected();
        normalImage.setVisible(true);
        if (selectedImage != null)
            selectedImage.setVisible(false);
    }
}
