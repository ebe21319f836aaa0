/*
 * Stand-in for the cocos2d-android engine (not the real engine): hides the node at once;
 * reverse() gives an action that shows it.
 */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCHide extends CCInstantAction {

    public static CCHide action_2() {
        return new CCHide();
    }

    protected CCHide() {
    }

    @Override
    public void update(float t) {
        target.setVisible(false);
    }

    @Override
    public CCFiniteTimeAction reverse() {
        return new CCInstantAction() {
            @Override
            public void update(float t) {
                target.setVisible(true);
            }
        };
    }
}
