/*
 * Stand-in for the cocos2d-android engine (not the real engine): the node tree. It draws nothing, but keeps
 * children (ordered by z, then insertion), position, anchor, scale, rotation, visibility and content size,
 * and runs the node's actions and schedules once a director frame while the node is running
 * (between onEnter and onExit) and not paused.
 */
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Each running node is ticked directly by the director, once per frame, instead of its schedules
 * and actions going through the engine's shared scheduler and action manager.
 */
public class CCNode {
    private final List<CCNode> children = new ArrayList<CCNode>();
    private CCNode parent;
    private int zOrder;
    private int tag = -1;
    private final CGPoint position = CGPoint.zero();
    private final CGPoint anchorPoint = CGPoint.zero();
    private final CGSize contentSize = new CGSize();
    private boolean relativeAnchorPoint = true;
    private float scaleX = 1, scaleY = 1, rotation;
    private boolean visible = true;
    private boolean running, paused;

    private final List<CCAction> actions = new ArrayList<CCAction>();
    private final List<UpdateCallback> updates = new ArrayList<UpdateCallback>();
    /** selector -> {interval, elapsed} */
    private final LinkedHashMap<String, float[]> timers = new LinkedHashMap<String, float[]>();

    public CCNode() {
    }

    // ---- tree ----

    public CCNode addChild(CCNode child) {
        return addChild(child, child.zOrder);
    }

    public CCNode addChild(CCNode child, int z) {
        child.zOrder = z;
        int i = children.size();
        while (i > 0 && children.get(i - 1).zOrder > z)
            i--;
        children.add(i, child);
        child.parent = this;
        if (running)
            child.onEnter();
        return this;
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (!children.remove(child))
            return;
        if (child.running)
            child.onExit();
        if (cleanup)
            child.cleanup();
        if (child.parent == this)
            child.parent = null;
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent != null)
            parent.removeChild(this, cleanup);
    }

    public CCNode getChildByTag(int tag) {
        for (CCNode child : children)
            if (child.tag == tag)
                return child;
        return null;
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public CCNode getParent() {
        return parent;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public int getZOrder() {
        return zOrder;
    }

    // ---- geometry ----

    public void setPosition(float x, float y) {
        position.set(x, y);
    }

    public void setPosition(CGPoint p) {
        position.set(p.x, p.y);
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position.x, position.y);
    }

    public CGPoint getPositionRef() {
        return position;
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint.set(x, y);
    }

    public void setAnchorPoint(CGPoint p) {
        anchorPoint.set(p.x, p.y);
    }

    /** false for layers and scenes: their anchor point does not move their children. */
    public void setRelativeAnchorPoint(boolean relative) {
        relativeAnchorPoint = relative;
    }

    public void setContentSize(CGSize size) {
        contentSize.set(size.width, size.height);
    }

    public CGSize getContentSize() {
        return CGSize.make(contentSize.width, contentSize.height);
    }

    public CGSize getContentSizeRef() {
        return contentSize;
    }

    /** The scaled content box placed by the anchor point, in the parent's coordinates (rotation ignored). */
    public CGRect getBoundingBox() {
        CGPoint a = toParent(CGPoint.zero());
        CGPoint b = toParent(CGPoint.ccp(contentSize.width, contentSize.height));
        return CGRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
    }

    public void setScale(float s) {
        scaleX = scaleY = s;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setRotation(float r) {
        rotation = r;
    }

    public float getRotation() {
        return rotation;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean getVisible() {
        return visible;
    }

    /** A point of this node's space in its parent's space (rotation ignored). */
    private CGPoint toParent(CGPoint p) {
        float ax = relativeAnchorPoint ? anchorPoint.x * contentSize.width : 0;
        float ay = relativeAnchorPoint ? anchorPoint.y * contentSize.height : 0;
        return CGPoint.ccp(position.x + (p.x - ax) * scaleX, position.y + (p.y - ay) * scaleY);
    }

    /**
     * Only position, anchor and scale are applied on the way up through the parents. Rotation is
     * left out, whereas the engine's node-to-world transform includes it, so points under rotated
     * ancestors come out differently here.
     */
    public CGPoint convertToWorldSpace(CGPoint p) {
        for (CCNode n = this; n != null; n = n.parent)
            p = n.toParent(p);
        return p;
    }

    /**
     * Undoes the parents' and this node's position, scale and anchor only. Like
     * convertToWorldSpace, it leaves out the rotation that the engine's inverse transform would
     * undo.
     */
    public CGPoint convertToNodeSpace(CGPoint world) {
        CGPoint p = parent == null ? CGPoint.ccp(world.x, world.y) : parent.convertToNodeSpace(world);
        float ax = relativeAnchorPoint ? anchorPoint.x * contentSize.width : 0;
        float ay = relativeAnchorPoint ? anchorPoint.y * contentSize.height : 0;
        return CGPoint.ccp((p.x - position.x) / (scaleX == 0 ? 1 : scaleX) + ax,
                (p.y - position.y) / (scaleY == 0 ? 1 : scaleY) + ay);
    }

    // ---- life cycle ----

    public boolean isRunning() {
        return running;
    }

    public void onEnter() {
        for (CCNode child : new ArrayList<CCNode>(children))
            child.onEnter();
        paused = false;
        running = true;
        CCDirector.sharedDirector().nodeEntered(this);
    }

    public void onExit() {
        running = false;
        paused = true;
        CCDirector.sharedDirector().nodeExited(this);
        for (CCNode child : new ArrayList<CCNode>(children))
            child.onExit();
    }

    /** Stops every action and schedule of this node and its children. */
    public void cleanup() {
        stopAllActions();
        unscheduleAllSelectors();
        updates.clear();
        for (CCNode child : new ArrayList<CCNode>(children))
            child.cleanup();
    }

    // ---- actions ----

    public CCAction runAction(CCAction action) {
        if (!actions.contains(action))
            actions.add(action);
        action.startWithTarget(this);
        return action;
    }

    public void stopAction(CCAction action) {
        if (actions.remove(action))
            action.stop();
    }

    public void stopAction(int tag) {
        for (CCAction a : actions)
            if (a.getTag() == tag) {
                stopAction(a);
                return;
            }
    }

    public void stopAllActions() {
        for (CCAction a : new ArrayList<CCAction>(actions))
            stopAction(a);
    }

    // ---- schedules ----

    public void schedule(UpdateCallback callback) {
        if (!updates.contains(callback))
            updates.add(callback);
    }

    public void unschedule(UpdateCallback callback) {
        updates.remove(callback);
    }

    /** Calls public void selector(float dt) on this node every interval seconds (every frame for 0). */
    public void schedule(String selector, float interval) {
        timers.put(selector, new float[] { interval, 0 });
    }

    public void unschedule(String selector) {
        timers.remove(selector);
    }

    public void unscheduleAllSelectors() {
        timers.clear();
    }

    public void pauseSchedulerAndActions() {
        paused = true;
    }

    public void resumeSchedulerAndActions() {
        paused = false;
    }

    /** One director frame for this node: update callbacks, selector timers, then actions. */
    void tick(float dt) {
        for (UpdateCallback u : new ArrayList<UpdateCallback>(updates)) {
            if (!running || paused)
                return;
            if (updates.contains(u))
                u.update(dt);
        }
        for (String sel : new ArrayList<String>(timers.keySet())) {
            float[] t = timers.get(sel);
            if (!running || paused)
                return;
            if (t == null)
                continue;
            t[1] += dt;
            if (t[1] >= t[0]) {
                float elapsed = t[1];
                t[1] = 0;
                CCScheduler.invoke(this, sel, new Class<?>[] { float.class }, elapsed);
            }
        }
        for (CCAction a : new ArrayList<CCAction>(actions)) {
            if (!running || paused)
                return;
            if (!actions.contains(a))
                continue;
            a.step(dt);
            if (a.isDone() && actions.remove(a))
                a.stop();
        }
    }
}
