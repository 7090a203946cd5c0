/*
 * Wraps one launch of FullscreenActivity for the tests. The constructor first resets the static
 * game state, since statics outlive each test in the same JVM. Game time passes only through idle,
 * which advances the main looper where the engine posts its frames. Touches are given in camera
 * coordinates, scaled to view pixels and sent to the game view, which scales them back. get and
 * field reach private and static fields by reflection, searching up the class chain.
 */
package com.briravel.slide.intheline;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Plays the game as a player would: launches FullscreenActivity, lets time pass, taps and drags on its view (camera coordinates), presses Back. */
class Player {

	final ActivityController<FullscreenActivity> controller;
	final FullscreenActivity activity;

	Player() {
		// A fresh process: the game's static state as at its first start, and music a device can play.
		SceneManager.GamePlaySceneCreatedAlready = false;
		GamePlayScene.gameOver = false;
		GamePlayScene.gamePaused = false;
		GamePlayScene.current = 0;
		GamePlayScene.next_comming = 1;
		GamePlayScene.speed = 2;
		setStatic(GamePlayScene.class, "time", 0);
		Util.mediaPlayerBackgroundMusic = null;
		// Robolectric's MediaPlayer needs media info for a data source before it can prepare.
		// Every source gets a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup takes the activity through create, start and resume, so the game view and engine
		// exist once it returns.
		controller = Robolectric.buildActivity(FullscreenActivity.class).setup();
		activity = controller.get();
	}

	void idle(long millis) {
		// Runs every task due within this span of looper time, including each engine frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void drag(float x, float y, float toX) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, toX, y);
		touch(MotionEvent.ACTION_UP, toX, y);
	}

	private void touch(int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// Scales camera units to view pixels. For a view twice the camera's width, x 360 becomes
		// 720, and the engine divides it back to 360.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / FullscreenActivity.CAMERA_WIDTH,
				y * view.getHeight() / FullscreenActivity.CAMERA_HEIGHT, 0));
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	Scene scene() {
		Engine engine = get(activity, "mEngine");
		return engine.getScene();
	}

	SceneManager scenes() {
		return get(activity, "sceneManger");
	}

	/** Reads a field of an object, or a static one of a class. */
	@SuppressWarnings("unchecked")
	static <T> T get(Object target, String name) {
		try {
			// For a static field, Field.get ignores the target, so passing the Class itself works.
			return (T) field(target, name).get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void setStatic(Class<?> type, String name, Object value) {
		try {
			field(type, name).set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object target, String name) throws NoSuchFieldException {
		// Searches the target's class, then each superclass, and rethrows NoSuchFieldException
		// once the class with no superclass has been checked.
		for (Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass(); ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}
}
