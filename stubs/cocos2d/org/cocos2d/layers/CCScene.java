/*
 * Stand-in for the cocos2d-android engine (not the real engine): the root node the director runs.
 */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
    public static CCScene node() {
        return new CCScene();
    }

    public static CCScene node_2() {
        return new CCScene();
    }

    public CCScene() {
        setRelativeAnchorPoint(false);
        setAnchorPoint(0.5f, 0.5f);
        setContentSize(CCDirector.sharedDirector().winSize());
    }
}
