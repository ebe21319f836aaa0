/*
 * Stand-in for the cocos2d-android engine (not the real engine): runs the scenes. It draws nothing. Once
 * attached to a View it runs a frame every 1/60 s on the main thread (Handler on the main Looper): the
 * pending scene change, then, unless paused, CCScheduler and every running node's schedules and actions.
 * The view's touches go to the running scene's menus and touch-enabled layers.
 */
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class CCDirector {
    private static final long FRAME_MS = 1000 / 60;
    private static CCDirector instance;

    private View view;
    private Activity activity;
    /**
     * Fixed at 480x800 until setScreenSize is called, unlike cocos2d, which takes the window size
     * from the attached view.
     */
    private final CGSize winSize = CGSize.make(480, 800);
    private CCScene runningScene, nextScene;
    private boolean paused, looping, zeroNextDelta = true;
    private long lastFrame;
    private Handler handler;
    private final LinkedHashSet<CCNode> runningNodes = new LinkedHashSet<CCNode>();
    private CCMenu touchMenu;

    private final Runnable frame = new Runnable() {
        public void run() {
            handler.postDelayed(this, FRAME_MS);
            drawScene();
        }
    };

    public static CCDirector sharedDirector() {
        if (instance == null)
            instance = new CCDirector();
        return instance;
    }

    /** Binds the director to a view (its Context is the activity) and starts the frames afresh. */
    public void attachInView(View v) {
        stopLoop();
        runningScene = null;
        nextScene = null;
        runningNodes.clear();
        touchMenu = null;
        paused = false;
        view = v;
        activity = (Activity) v.getContext();
        v.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dispatchTouch(event);
                return true;
            }
        });
        handler = new Handler(Looper.getMainLooper());
        startLoop();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setScreenSize(float w, float h) {
        winSize.set(w, h);
    }

    public CGSize winSize() {
        return CGSize.make(winSize.width, winSize.height);
    }

    /** View pixels (origin top left) to game coordinates (origin bottom left, winSize units). */
    public CGPoint convertToGL(CGPoint p) {
        float sx = 1, sy = 1;
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            sx = winSize.width / view.getWidth();
            sy = winSize.height / view.getHeight();
        }
        return CGPoint.ccp(p.x * sx, winSize.height - p.y * sy);
    }

    public void runWithScene(CCScene scene) {
        if (runningScene != null) {
            replaceScene(scene);
            return;
        }
        nextScene = null;
        runningScene = scene;
        scene.onEnter();
        startLoop();
    }

    /** The old scene gets onExit and cleanup, then the new one onEnter, at the start of the next frame. */
    public void replaceScene(CCScene scene) {
        if (runningScene == null) {
            runWithScene(scene);
            return;
        }
        nextScene = scene;
        startLoop();
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        zeroNextDelta = true;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Stops the frames and exits the running scene. */
    public void end() {
        stopLoop();
        CCScene old = runningScene;
        runningScene = null;
        nextScene = null;
        touchMenu = null;
        if (old != null) {
            old.onExit();
            old.cleanup();
        }
        runningNodes.clear();
    }

    private void startLoop() {
        if (looping || handler == null)
            return;
        looping = true;
        zeroNextDelta = true;
        handler.postDelayed(frame, FRAME_MS);
    }

    private void stopLoop() {
        if (handler != null)
            handler.removeCallbacks(frame);
        looping = false;
    }

    private void drawScene() {
        long now = SystemClock.uptimeMillis();
        float dt = zeroNextDelta ? 0 : Math.max(0, (now - lastFrame) / 1000f);
        zeroNextDelta = false;
        lastFrame = now;
        if (nextScene != null) {
            CCScene old = runningScene;
            runningScene = nextScene;
            nextScene = null;
            touchMenu = null;
            old.onExit();
            old.cleanup();
            runningScene.onEnter();
        }
        if (paused)
            return;
        CCScheduler.sharedScheduler().tick(dt);
        for (CCNode node : new ArrayList<CCNode>(runningNodes))
            if (node.isRunning())
                node.tick(dt);
    }

    void nodeEntered(CCNode node) {
        runningNodes.add(node);
    }

    void nodeExited(CCNode node) {
        runningNodes.remove(node);
    }

    // ---- touches ----

    /**
     * Menus claim a touch first (front to back); a menu that claims the DOWN gets the rest of that touch and
     * no layer sees it. Otherwise every touch-enabled layer gets the event, front to back, unchanged.
     */
    private void dispatchTouch(MotionEvent event) {
        if (runningScene == null)
            return;
        int action = event.getActionMasked();
        List<CCLayer> layers = touchLayers();
        if (action == MotionEvent.ACTION_DOWN) {
            touchMenu = null;
            for (CCLayer l : layers)
                if (l instanceof CCMenu && ((CCMenu) l).ccTouchBegan(event)) {
                    touchMenu = (CCMenu) l;
                    return;
                }
        } else if (touchMenu != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                touchMenu.ccTouchMoved(event);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                CCMenu m = touchMenu;
                touchMenu = null;
                if (action == MotionEvent.ACTION_UP)
                    m.ccTouchEnded(event);
                else
                    m.ccTouchCancelled(event);
            }
            return;
        }
        // Layers are tried in drawing order here, not by the handler priority that orders them in
        // cocos2d's CCTouchDispatcher.
        for (CCLayer l : layers) {
            if (l instanceof CCMenu)
                continue;
            switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                l.ccTouchesBegan(event);
                break;
            case MotionEvent.ACTION_MOVE:
                l.ccTouchesMoved(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                l.ccTouchesEnded(event);
                break;
            }
        }
    }

    /** Touch-enabled, visible, running layers of the running scene, front (drawn last) to back. */
    private List<CCLayer> touchLayers() {
        List<CCLayer> out = new ArrayList<CCLayer>();
        collect(runningScene, out, new IdentityHashMap<CCNode, Boolean>());
        Collections.reverse(out);
        return out;
    }

    private void collect(CCNode node, List<CCLayer> out, IdentityHashMap<CCNode, Boolean> seen) {
        if (!node.getVisible() || seen.put(node, Boolean.TRUE) != null)
            return;
        List<CCNode> children = node.getChildren();
        int i = 0;
        for (; i < children.size() && children.get(i).getZOrder() < 0; i++)
            collect(children.get(i), out, seen);
        if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled() && node.isRunning())
            out.add((CCLayer) node);
        for (; i < children.size(); i++)
            collect(children.get(i), out, seen);
    }
}
