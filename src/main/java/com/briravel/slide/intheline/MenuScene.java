/*
 * Builds the main menu scene in two steps that must run in order: loadResources loads the
 * background and every button image into its own texture atlas, then createSprite turns those
 * regions into the background, the touchable buttons, a falling kid animation and a sound toggle.
 * Button touches hand control to the shared SceneManager, the Play Store, the leaderboard or
 * activity shutdown. GC detaches the main sprites, drops the region references and unregisters
 * their touch areas and the kid draw handler so SceneManager can dispose the scene.
 */
package com.briravel.slide.intheline;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

public class MenuScene extends Scene implements SceneManagerImportant {

	private FullscreenActivity activity;
	private Engine engine;
	private Camera camera;
	private SceneManager scenManager;
	private PixelPerfectSprite startSp, kidSprite, exitSp, rateIt,
			titleNameSprite, wavesSprite, googleSp;
	private PixelPerfectTextureRegion startBtnTr, rateItBtnTr, exitBtnTr,
			googleBtnTr, titleNameTR, kidTR, wavesTR;
	/**
	 * Each item pairs an atlas, a region and a sprite; soundOnBtn and soundOffBtn sit at the same
	 * spot and are swapped by loading one and unloading the other.
	 */
	public MenuItem tipBtn, soundOnBtn, soundOffBtn;
	/**
	 * Kept so the anonymous touch handlers can reach this scene, since inside them this is the
	 * sprite.
	 */
	private Scene me;
	ITextureRegion splashTR;
	private static Boolean sound;
	/**
	 * Held in a field so GC can unregister the same instance from the engine.
	 */
	private IDrawHandler kidDrawHandler;

	public MenuScene(FullscreenActivity act, Engine eng, Camera cam,
			SceneManager manager) {
		activity = act;
		engine = eng;
		camera = cam;
		scenManager = manager;
		me = this;
	}

	public void loadBackground() {

		// The base path is global to the factory and must be set before createFromAsset so the
		// relative asset name resolves under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		BitmapTextureAtlas splashTA = new BitmapTextureAtlas(
				activity.getTextureManager(), 720, 1200);
		splashTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				splashTA, activity.getAssets(), "menuScreen/title.png", 0, 0);
		// The atlas is uploaded here; splashTR cannot be drawn until this has run.
		splashTA.load();

	}

	public void createBackground() {
		// The sprite is stretched to the full camera size whatever the image size.
		Sprite bgSprite = new Sprite(0.0f, 0.0f, FullscreenActivity.CAMERA_WIDTH, FullscreenActivity.CAMERA_HEIGHT,
				splashTR, engine.getVertexBufferObjectManager());
		SpriteBackground background = new SpriteBackground(bgSprite);
		this.setBackground(background);

		sound = true;
	}

	@Override
	public void loadResources() {

		// Loads splashTR now because createSprite calls createBackground, which needs it.
		loadBackground();

		// Each image gets its own atlas and is placed at 0,0, so each atlas must be at least as
		// large as its image.
		BitmapTextureAtlas startBtnTA = new BitmapTextureAtlas(activity
				.getTextureManager(), 140, 86);

		BitmapTextureAtlas rateItBtnTA = new BitmapTextureAtlas(activity
				.getTextureManager(), 324, 87);

		BitmapTextureAtlas exitBtnTA = new BitmapTextureAtlas(activity
				.getTextureManager(), 127, 86);

		BitmapTextureAtlas googleBtnTA = new BitmapTextureAtlas(activity
				.getTextureManager(), 128, 108);

		BitmapTextureAtlas kidTA = new BitmapTextureAtlas(activity
				.getTextureManager(), 265, 352);

		BitmapTextureAtlas wavesTA = new BitmapTextureAtlas(activity
				.getTextureManager(), 720, 414);

		BitmapTextureAtlas titleNameTA = new BitmapTextureAtlas(activity
				.getTextureManager(), 512, 328);

		// This factory keeps its own base path, separate from the one set in loadBackground.
		PixelPerfectTextureRegionFactory.setAssetBasePath("gfx/");

		startBtnTr = PixelPerfectTextureRegionFactory.createFromAsset(startBtnTA,
				activity.getAssets(), "menuScreen/play.png", 0, 0, 0);
		// Each texture is loaded right after its region is created so createSprite can use it.
		startBtnTr.getTexture().load();

		rateItBtnTr = PixelPerfectTextureRegionFactory.createFromAsset(rateItBtnTA,
				activity.getAssets(), "menuScreen/more.png", 0, 0, 0);
		rateItBtnTr.getTexture().load();

		exitBtnTr = PixelPerfectTextureRegionFactory.createFromAsset(exitBtnTA,
				activity.getAssets(), "menuScreen/exit.png", 0, 0, 0);
		exitBtnTr.getTexture().load();

		googleBtnTr = PixelPerfectTextureRegionFactory.createFromAsset(googleBtnTA,
				activity.getAssets(), "menuScreen/google.png", 0, 0, 0);
		googleBtnTr.getTexture().load();

		titleNameTR = PixelPerfectTextureRegionFactory.createFromAsset(
				titleNameTA, activity.getAssets(), "menuScreen/game_title.png", 0, 0, 0);
		titleNameTR.getTexture().load();

		wavesTR = PixelPerfectTextureRegionFactory.createFromAsset(wavesTA,
				activity.getAssets(), "menuScreen/wavs_images.png", 0, 0, 0);
		wavesTR.getTexture().load();

		kidTR = PixelPerfectTextureRegionFactory.createFromAsset(kidTA,
				activity.getAssets(), "menuScreen/kid.png", 0, 0, 0);
		kidTR.getTexture().load();

		// The sound and tip items build their regions through Util rather than the pixel-perfect
		// factory.
		soundOffBtn = new MenuItem();
		soundOffBtn.setBitmap(new BitmapTextureAtlas(activity
				.getTextureManager(), 89, 91));
		soundOffBtn.setTexture(Util.createTextureRegion(
				"menuScreen/mute_icon.png", soundOffBtn.getBitmap(), activity));

		soundOnBtn = new MenuItem();
		soundOnBtn.setBitmap(new BitmapTextureAtlas(activity
				.getTextureManager(), 89, 91));
		soundOnBtn.setTexture(Util.createTextureRegion(
				"menuScreen/volume_icon.png", soundOnBtn.getBitmap(), activity));

		tipBtn = new MenuItem();
		tipBtn.setBitmap(new BitmapTextureAtlas(activity.getTextureManager(),
				90, 97));
		tipBtn.setTexture(Util.createTextureRegion("menuScreen/tips_icon.png",
				tipBtn.getBitmap(), activity));
	}

	@Override
	public void createSprite() {
		createBackground();
		// Buttons are laid out relative to this point; for example a 720 by 1200 camera gives x =
		// 296 and y = 700, putting play at (296, 700), more at (196, 850), exit at (296, 1000) and
		// the leaderboard at (596, 1000).
		int x = FullscreenActivity.CAMERA_WIDTH / 2 - 64, y = FullscreenActivity.CAMERA_HEIGHT / 2 + 100;

		PixelPerfectSprite tipSP = new PixelPerfectSprite(
				FullscreenActivity.CAMERA_WIDTH - 100, 20, tipBtn.getTexture(),
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {

					// The MENU param becomes the tip scene's backScreen in SceneManager.
					scenManager.setCurrentScene(SceneManager.AllScenes.TIP, "MENU");

				}
				// Returning true consumes every touch phase, though only action-down acts.
				return true;
			}
		};
		tipBtn.setSprite(tipSP);
		tipBtn.loadItem(MenuScene.this);

		startSp = new PixelPerfectSprite(x, y, startBtnTr, activity
				.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					// When the skipped preference exists the game starts straight away; otherwise
					// the tip scene opens with an empty back-screen param.
					if (Util.isSharedPerferenceExist("skipped", activity)) {

						if (SceneManager.GamePlaySceneCreatedAlready) {
							scenManager.setCurrentScene(SceneManager.AllScenes.GAME, "");
							// Cleared after the switch so the reused gameplay scene starts in a
							// running state.
							GamePlayScene.gameOver = false;
						} else {
							// On the first run the loading scene is shown; after 2.1 s the GAME
							// request builds gameplay, and SceneManager's own 2.1 s timer then
							// shows it, so loading stays up at least 4.2 s.
							scenManager.setCurrentScene(SceneManager.AllScenes.LOADING, "");
							engine.registerUpdateHandler(new TimerHandler(2.1f,
									new ITimerCallback() {

										@Override
										public void onTimePassed(
												TimerHandler pTimerHandler) {
											scenManager.setCurrentScene(
													SceneManager.AllScenes.GAME, "");

											GamePlayScene.gameOver = false;
										}
									}));
						}

					} else {

						scenManager.setCurrentScene(SceneManager.AllScenes.TIP, "");
					}
				}
				return true;
			}

		};

		rateIt = new PixelPerfectSprite(x - 100, y + 150, rateItBtnTr,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {

					// Opens this app's own store page using its package name; if no app handles
					// the intent the touch does nothing.
					Uri uri = Uri.parse("market://details?id="
							+ activity.getPackageName());
					Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW,
							uri);
					try {
						activity.startActivity(myAppLinkToMarket);
					} catch (ActivityNotFoundException e) {
					}

				}
				return true;
			}
		};

		exitSp = new PixelPerfectSprite(x, y + 300, exitBtnTr, activity
				.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					// Audio is stopped and released before the activity finishes; the
					// is_first_Time preference is reset to an empty string first.
					Util.switchPlayPauseBackgroundAudio();
					Util.releaseBackgroundAudio();
					Util.setSharedPerference("is_first_Time", "", activity);
					activity.finish();
				}
				return true;
			}
		};

		googleSp = new PixelPerfectSprite(x + 300, y + 300, googleBtnTr,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {

					// AndEngine touch callbacks do not run on the Android UI thread, so the
					// leaderboard call is posted there.
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							activity.showGooglePlusLeaderboard("", 0);
						}
					});

				}
				return true;
			}
		};

		// Starts at y = -380, just above the top edge for a 352-tall sprite, so the kid falls in
		// from above.
		kidSprite = new PixelPerfectSprite(220, -380, 265, 352, kidTR,
				activity.getVertexBufferObjectManager());
		this.attachChild(kidSprite);

		titleNameSprite = new PixelPerfectSprite(110, 0, 512, 328,
				titleNameTR, activity.getVertexBufferObjectManager());
		this.attachChild(titleNameSprite);

		wavesSprite = new PixelPerfectSprite(0, 790, 720, 414, wavesTR,
				activity.getVertexBufferObjectManager());
		this.attachChild(wavesSprite);

		// Kid falls down the screen each frame; once off the bottom it
		// restarts at the top with the next rotation in the cycle.
		kidDrawHandler = new IDrawHandler() {

			@Override
			public void onDraw(GLState pGLState, Camera pCamera) {
				// Moves 10 units per drawn frame, so the fall speed follows the frame rate; with a
				// 1200-tall camera it passes the bottom after 159 frames.
				kidSprite.setPosition(kidSprite.getX(), kidSprite.getY() + 10);

				if (kidSprite.getY() > FullscreenActivity.CAMERA_HEIGHT) {
					// Rotation cycles 0, 35, -25, 0 on each wrap; any other rotation value is left
					// as it is.
					if (kidSprite.getRotation() == 0)
						kidSprite.setRotation(35);
					else if (kidSprite.getRotation() == 35) {
						kidSprite.setRotation(-25);
					}
					else if (kidSprite.getRotation() == -25) {
						kidSprite.setRotation(0);
					}
					kidSprite.setPosition(kidSprite.getX(), -380);

				}
			}
		};
		// Registered on the engine rather than the scene, so it keeps running until GC unregisters
		// it.
		engine.registerDrawHandler(kidDrawHandler);

		// Only registered sprites receive onAreaTouched calls.
		registerTouchArea(startSp);
		registerTouchArea(rateIt);
		registerTouchArea(exitSp);
		registerTouchArea(googleSp);

		this.attachChild(startSp);
		this.attachChild(rateIt);
		this.attachChild(exitSp);
		this.attachChild(googleSp);

		// Shares its position with soundOffSp; only one of the two is loaded at a time.
		PixelPerfectSprite soundONSp = new PixelPerfectSprite(20,
				FullscreenActivity.CAMERA_HEIGHT - 200, soundOnBtn.getTexture(),
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					// Swaps to the mute icon, then stops and releases the background audio.
					soundOnBtn.unloadItem(me);
					soundOffBtn.loadItem(me);
					Util.switchOffBackgroundAudio();
					Util.releaseBackgroundAudio();
				}
				return true;
			}
		};
		soundOnBtn.setSprite(soundONSp);

		PixelPerfectSprite soundOffSp = new PixelPerfectSprite(20,
				FullscreenActivity.CAMERA_HEIGHT - 200, soundOffBtn.getTexture(),
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					soundOffBtn.unloadItem(me);
					soundOnBtn.loadItem(me);
					// Audio is reloaded because turning sound off released it.
					Util.loadBackgroundAudio(activity, true);
					Util.switchOnBackgroundAudio();
				}
				return true;
			}
		};
		soundOffBtn.setSprite(soundOffSp);

		// The menu always opens showing the sound-on icon.
		soundOnBtn.loadItem(me);

	}

	/**
	 * Detaches and unregisters the main buttons, nulls the region references, and removes the draw
	 * handler so it stops moving the detached kid sprite.
	 */
	public void GC() {

		detachChild(startSp);
		detachChild(rateIt);
		detachChild(exitSp);
		detachChild(googleSp);
		detachChild(kidSprite);
		detachChild(wavesSprite);
		detachChild(titleNameSprite);

		wavesTR = null;
		titleNameTR = null;
		kidTR = null;

		rateItBtnTr = null;
		googleBtnTr = null;
		exitBtnTr = null;
		startBtnTr = null;

		splashTR = null;
		unregisterTouchArea(startSp);
		unregisterTouchArea(rateIt);

		unregisterTouchArea(exitSp);
		unregisterTouchArea(googleSp);
		engine.unregisterDrawHandler(kidDrawHandler);
	}

}
