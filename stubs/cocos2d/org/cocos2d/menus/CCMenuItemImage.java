/*
 * Stand-in for the cocos2d-android engine (not the real engine): the game builds it only through the
 * inherited CCMenuItemSprite.item(...).
 */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemImage extends CCMenuItemSprite {
    protected CCMenuItemImage(CCNode normal, CCNode selected, Object target, String selector) {
        super(normal, selected, target, selector);
    }
}
