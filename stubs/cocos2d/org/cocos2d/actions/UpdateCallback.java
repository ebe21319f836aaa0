/*
 * Stand-in for the cocos2d-android engine (not the real engine): a per-frame callback for CCNode.schedule(UpdateCallback).
 */
package org.cocos2d.actions;

public interface UpdateCallback {
    void update(float dt);
}
