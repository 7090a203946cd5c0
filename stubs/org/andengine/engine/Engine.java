// Stand-in for AndEngine's Engine (AndEngine is not served here): runs update and draw handlers on the main looper, draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {

	/**
	 * Integer division makes each frame 16 ms, posted on the main looper; AndEngine instead runs
	 * updates on its own thread as fast as it can.
	 */
	private static final long FRAME_MILLIS = 1000 / 60;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final GLState mGLState = new GLState();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<IDrawHandler> mDrawHandlers = new ArrayList<>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = this::onFrame;
	private long mLastFrameMillis;
	private Scene mScene;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		mHandler.removeCallbacks(mFrame);
		mLastFrameMillis = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, FRAME_MILLIS);
	}

	public void stop() {
		mHandler.removeCallbacks(mFrame);
	}

	private void onFrame() {
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (now - mLastFrameMillis) / 1000f;
		mLastFrameMillis = now;
		for (IUpdateHandler updateHandler : new ArrayList<>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(secondsElapsed);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(secondsElapsed);
		}
		for (IDrawHandler drawHandler : new ArrayList<>(mDrawHandlers)) {
			if (mDrawHandlers.contains(drawHandler)) {
				drawHandler.onDraw(mGLState, mCamera);
			}
		}
		mHandler.postDelayed(mFrame, FRAME_MILLIS);
	}

	// Touches on the render surface, scaled to the camera as FillResolutionPolicy fills the screen.
	@Override
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		if (mScene != null) {
			// Scales by the camera's size alone; AndEngine also offsets by the camera's position,
			// which this Camera stub does not keep.
			float x = pMotionEvent.getX() * mCamera.getWidth() / pView.getWidth();
			float y = pMotionEvent.getY() * mCamera.getHeight() / pView.getHeight();
			mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), x, y));
		}
		return true;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerDrawHandler(IDrawHandler pDrawHandler) {
		mDrawHandlers.add(pDrawHandler);
	}

	public void unregisterDrawHandler(IDrawHandler pDrawHandler) {
		mDrawHandlers.remove(pDrawHandler);
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
