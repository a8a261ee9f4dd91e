package com.zenlavex.asianfolkdressup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.robolectric.Robolectric;

/** Starts the game as the host does and plays it: touches on the render surface, the Back key. */
class Player {
	final AsianFolkDressUp game;

	Player() {
		// setup() takes the activity through create, start and resume.
		game = Robolectric.buildActivity(AsianFolkDressUp.class).setup().get();
		// The loading task runs on a background thread and hands over to the menu on the main looper.
		long end = System.currentTimeMillis() + 20000;
		// Waits up to 20 seconds, running the main looper and sleeping 5 ms so the loading thread
		// can progress.
		while (!onScene("mSceneMenu")) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("the menu never came up");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	boolean onScene(String name) {
		Object engine = get(game, "mEngine");
		// The null check keeps an unset scene from matching a scene field that is still null.
		return get(engine, "mScene") != null && get(engine, "mScene") == get(game, name);
	}

	/** A tap in the middle of a sprite, which must be on the screen. */
	void tap(BaseRectangle sprite) {
		// E.g. a sprite at x 10 that is 40 wide is tapped at x 30.
		float x = sprite.getX() + (Float) get(sprite, "mWidth") / 2;
		float y = sprite.getY() + sprite.getHeight() / 2;
		// The bounds are those of the 320x480 camera; a tap outside it would miss silently.
		if (x < 0 || x >= 320 || y < 0 || y >= 480)
			throw new AssertionError("not on the screen: " + x + "," + y);
		tap(x, y);
	}

	void tap(String sprite) {
		tap((BaseRectangle) get(sprite));
	}

	/** Picks a category in the left list, then its image in the right list. */
	void choose(int category, int image) {
		tap(((AsianFolkDressUp.Icon) get("iconLeft")).sprite[category]);
		tap(((AsianFolkDressUp.Icon[]) get("iconRight"))[category].sprite[image]);
	}

	void drag(float x, float fromY, float toY) {
		touch(MotionEvent.ACTION_DOWN, x, fromY);
		touch(MotionEvent.ACTION_MOVE, x, toY);
		touch(MotionEvent.ACTION_UP, x, toY);
	}

	AsianFolkDressUp.Item item(int i) {
		return ((AsianFolkDressUp.Item[]) get("items"))[i];
	}

	boolean shown(int item) {
		return item(item).spriteCustom.isVisible();
	}

	/** A touch on the screen at scene coordinates of the 320x480 camera. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void touch(int action, float x, float y) {
		View view = (View) get(game, "mRenderSurfaceView");
		long now = SystemClock.uptimeMillis();
		// Scales scene coordinates to view pixels, which Engine.onTouch maps back; on a
		// 640-pixel-wide view, x 30 becomes 60.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 320f,
				y * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// Lets the engine act on each touch before the next one.
		idle();
	}

	void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Runs what is due on the main looper: posted UI work and the engine's next update. */
	void idle() {
		// 50 ms covers about three engine updates, which are 16 ms apart.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
	}

	Object get(String name) {
		return get(game, name);
	}

	/**
	 * Walks up the superclasses, because fields such as mEngine are declared in a base class; the
	 * nearest declaration wins.
	 */
	static Object get(Object target, String name) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
