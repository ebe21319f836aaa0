package com.daldavan.fighterwar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.daldavan.fighterwar.manager.SoundManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game the way Android does and drives it with touches and frames, as a player would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<GameMainActivity> controller;
	protected GameMainActivity activity;

	@Before
	public void startGame() {
		// The flag is static and survives earlier tests, so it is reset here.
		SoundManager.isHaveSound = true;
		// setup runs create, start and resume, so onCreate has opened the menu before each test.
		controller = Robolectric.buildActivity(GameMainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stopGame() {
		// Destroy ends the director and the sound, so the next test starts clean.
		controller.pause().stop().destroy();
	}

	/** Runs the director's frames for the given simulated time. */
	protected void play(long millis) {
		// The director's frames run on the main looper, so idling it advances simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected CCScene scene() {
		return CCDirector.sharedDirector().getRunningScene();
	}

	/** Sends one touch event at a point of the 480x800 game screen. */
	protected void touch(int action, float x, float y) {
		View view = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Game y points up from the bottom; view y points down. For example, game (240, 800) on a
		// 960-wide view gives (480, 0).
		float vx = x * view.getWidth() / 480f, vy = (800f - y) * view.getHeight() / 800f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, vx, vy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Taps the middle of a node (a menu item, an icon) and lets a few frames run. */
	protected void tap(CCNode node) {
		// The bounding box is in the parent's space, so the parent converts its middle to world
		// space.
		CGRect box = node.getBoundingBox();
		CGPoint p = node.getParent().convertToWorldSpace(
				CGPoint.ccp(box.origin.x + box.size.width / 2, box.origin.y + box.size.height / 2));
		touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		touch(MotionEvent.ACTION_UP, p.x, p.y);
		// 100 ms of play lets the tap's effect run.
		play(100);
	}

	/** Runs frames until done holds, failing after maxMillis of play. */
	protected void playUntil(String what, long maxMillis, BooleanSupplier done) {
		// Checks before each 50 ms step, and fails once t reaches maxMillis.
		for (long t = 0; !done.getAsBoolean(); t += 50) {
			assertTrue(what, t < maxMillis);
			play(50);
		}
	}

	/** Item i of the first menu under layer. */
	protected static CCNode item(CCNode layer, int i) {
		return find(layer, CCMenu.class).getChildren().get(i);
	}

	/** The first node of the given type in the running scene, front to back, or null. */
	protected <T> T find(Class<T> type) {
		return find(scene(), type);
	}

	protected static <T> T find(CCNode root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (CCNode child : root.getChildren()) {
			T found = find(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
