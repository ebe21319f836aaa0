/*
 * Stand-in for the cocos2d-android engine (not the real engine): plays a CCAnimation on a sprite, one frame
 * every `delay` seconds. With restoreOriginalFrame (the default of action(anim)) the sprite gets back the
 * frame it showed at start when the action stops. reverse() plays the frames backwards.
 */
package org.cocos2d.actions.interval;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCIntervalAction {
    protected CCAnimation animation;
    protected boolean restoreOriginalFrame;
    private CCSpriteFrame origFrame;
    private int shown;

    public static CCAnimate action(CCAnimation anim) {
        return new CCAnimate(anim, true);
    }

    public static CCAnimate action(CCAnimation anim, boolean restoreOriginalFrame) {
        return new CCAnimate(anim, restoreOriginalFrame);
    }

    protected CCAnimate(CCAnimation anim, boolean restoreOriginalFrame) {
        super(anim.getFrames().size() * anim.getDelay());
        animation = anim;
        this.restoreOriginalFrame = restoreOriginalFrame;
    }

    @Override
    public void startWithTarget(CCNode node) {
        super.startWithTarget(node);
        origFrame = restoreOriginalFrame ? ((CCSprite) node).displayedFrame() : null;
        shown = -1;
    }

    @Override
    public void update(float t) {
        ArrayList<CCSpriteFrame> frames = animation.getFrames();
        int n = frames.size();
        if (n == 0)
            return;
        int i = Math.max(0, Math.min(n - 1, (int) (t * n)));
        if (i != shown) {
            shown = i;
            ((CCSprite) target).setDisplayFrame(frames.get(i));
        }
    }

    @Override
    public void stop() {
        if (restoreOriginalFrame && target != null && origFrame != null)
            ((CCSprite) target).setDisplayFrame(origFrame);
        super.stop();
    }

    @Override
    public CCAnimate reverse() {
        ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>(animation.getFrames());
        Collections.reverse(frames);
        return new CCAnimate(CCAnimation.animation(animation.getName(), animation.getDelay(), frames),
                restoreOriginalFrame);
    }
}
