/*
 * Runs the main play screen. loadResources builds texture atlases, fonts and menu items, and
 * createSprite builds sprites from them, attaches them and registers a draw handler that calls
 * updateScene each frame while the game is unpaused and the manager's current scene is GAME. Each
 * frame scrolls two path/obstacle sprite pairs, indexed by current and next_comming, upward by
 * speed pixels, and swaps in a randomly chosen pair when one has scrolled a full screen off the
 * top. The run ends when the animated player sprite collides pixel-perfectly with either visible
 * obstacle. Most state is static and shared, so loadResources must finish before createSprite, and
 * reset_scene restores the starting indices, speed and score.
 */
package com.briravel.slide.intheline;

import android.graphics.Color;

import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;
import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IDrawHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

/**
 * Most fields below are static, so the sprites, score and flags belong to the class rather than to
 * one scene object; gameScene names the instance the pause and game-over code acts on.
 */
public class GamePlayScene extends Scene implements SceneManagerImportant {
	
	/*
	 * Variable declarations and Basic game parameters
	 */
	private int previousSpeed;
	/**
	 * Frame counter for the speed-up message: 0 idle, 1 attach, 2 to 99 rise one pixel per frame,
	 * 100 detach and go back to 0.
	 */
	private int speedIconCounter = 0;
	/**
	 * Set by updateScene on a collision; while true, updateScene does nothing and controller
	 * touches are ignored.
	 */
	public static Boolean gameOver = false; // Indicates the state of the game
	/**
	 * While true the draw handler skips updateScene; reset_scene clears it, while setPauseUI only
	 * swaps the overlay and never sets it.
	 */
	public static Boolean gamePaused = false; // Indicates the state of the game
	private Engine engine;
	private FullscreenActivity activity;
	/**
	 * Score and frame counter: each unpaused game frame adds scoring_interval, it is shown in
	 * scoreLabel, drives speedTempo and is passed to the leaderboard call.
	 */
	private static int time = 0;
	/**
	 * Count of path/obstacle pairs; images paths/path0.png to path9.png and
	 * obstacles/obstacle0.png to obstacle9.png are loaded, each into its own atlas.
	 */
	private static int number_of_paths = 10;
	private static int scoring_interval = 1;

	private static SceneManager sceneManager = null;
	/**
	 * Index of the pair in front; starts at 0 and updateScene refills it from indices 6 to 9.
	 */
	public static int current = 0;
	/**
	 * Index of the pair following below current; starts at 1 and is refilled from 0 to 5, so the
	 * two refill ranges do not overlap.
	 */
	public static int next_comming = 1;
	/**
	 * Pixels each visible pair moves up per frame; 2 at start, raised to 3 and then 4 by
	 * speedTempo.
	 */
	public static int speed = 2;

	/**
	 * Pause overlay: setPauseUI reads whether pausebgSprite has a parent to decide between showing
	 * and hiding, and attaches or detaches pauseBgSp and restartOnPauseSp together with it.
	 */
	private static Sprite pausebgSprite = null;
	private static Sprite pauseBgSp = null;
	private static Sprite restartOnPauseSp = null;

	/*
	 * End of variable declarations and Basic game parameters
	 */

	/*
	 * Touch event variables
	 */
	private static float pevoius_postion = 0;

	/*
	 * End of Touch event variables
	 */

	/*
	 * Background declaration and variables
	 */

	private static ITextureRegion splashTR;
	private static ITextureRegion splashTRPause;

	/*
	 * End of Background declaration and variables
	 */

	private static Boolean isFirstSpritePassed = false;

	/* Sprite Animation Variables */
	private static BitmapTextureAtlas animationBtm;
	/**
	 * Tiled region cut into 5 columns by 3 rows, 15 frames, from the 500x360 player atlas.
	 */
	private static PixelPerfectTiledTextureRegion animationTexture;
	/**
	 * Player sprite; public and static so the anonymous touch handlers and the static setPauseUI
	 * can reach it.
	 */
	public static PixelPerfectAnimatedSprite animationKid;
	/* Sprite Animation Variables */

	/* for controller by touch */
	private static BitmapTextureAtlas handleBtm;
	private static BitmapTextureAtlas controllerBtm;
	private static PixelPerfectTextureRegion handleTr;
	private static PixelPerfectTextureRegion controllerTr;
	/**
	 * Marker kept at the player's x on the controller strip.
	 */
	private static PixelPerfectSprite handleSp;
	/**
	 * Full-width strip at the bottom; horizontal drags on it move the player.
	 */
	private static PixelPerfectSprite controllerSp;

	/* for textures and sprites */
	private static BitmapTextureAtlas[] btmPath;
	private static BitmapTextureAtlas[] btmObsctcales;
	private static PixelPerfectTextureRegion ktr[];
	private static PixelPerfectTextureRegion playerTr;
	private static PixelPerfectSprite retrySp;

	private static PixelPerfectTextureRegion pathTr[];
	private static PixelPerfectTextureRegion obstaclesTr[];
	/**
	 * One sprite per pair, index-aligned with pathTr and obstaclesTr; only the current and
	 * next_comming pairs are attached at a time.
	 */
	private static PixelPerfectSprite pathSp[];
	private static PixelPerfectSprite obstaclesSp[];

	/* for score display sprite and text */
	private static BitmapTextureAtlas btmScoreBg;
	private static BitmapTextureAtlas btmRestartOnPause;
	private static BitmapTextureAtlas btmResumeOnPause;
	private static PixelPerfectTextureRegion scoreBgTr;
	private static PixelPerfectTextureRegion restartOnPauseTr;
	private static PixelPerfectTextureRegion resumeOnPauseTr;
	private static PixelPerfectSprite scoreSp;

	/**
	 * scoreLabel is created with room for 20 characters and largeScoreLabel for 40, which bounds
	 * how many digits setText can show.
	 */
	private static Text scoreLabel;
	private static Text largeScoreLabel;
	
	

	private static Font scoreFont;
	private static Font largeFont;

	/* for pause menu background */
	private static BitmapTextureAtlas pauseBackgroundBtm;
	private static PixelPerfectTextureRegion pauseBgTr;

	/**
	 * Set to this instance in loadBackground; the pause-restart handler and the game-over loaders
	 * pass it as the scene to change.
	 */
	private static Scene gameScene;

	/**
	 * Game-over overlay pieces and, below, the speed-up message; each MenuItem holds an atlas, a
	 * region and a sprite set in loadResources and createSprite.
	 */
	private static MenuItem gameOverGooglePlayCup;
	private static MenuItem gameOverBoard;
	private static MenuItem gameOverMainMenu;
	private static MenuItem gameOverRestart;

	private static MenuItem speedUpgrade;
	
	

	/**
	 * Loads the normal and pause images into separate 720x1200 atlases; must run before
	 * createBackground, which builds sprites from splashTR and splashTRPause.
	 */
	public void loadBackground() {
		gameScene = this;
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		BitmapTextureAtlas splashTA = new BitmapTextureAtlas(
				activity.getTextureManager(), 720, 1200);
		splashTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				splashTA, activity.getAssets(), "background.png", 0, 0);

		splashTA.load();

		BitmapTextureAtlas splashTAPause = new BitmapTextureAtlas(
				activity.getTextureManager(), 720, 1200);
		splashTRPause = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashTAPause, activity.getAssets(),
						"pause_background.png", 0, 0);

		splashTAPause.load();

	}

	/**
	 * Sets the normal image as the scene background, stretched to CAMERA_WIDTH by CAMERA_HEIGHT,
	 * and builds the pause image as an ordinary sprite so setPauseUI can attach it over the play
	 * field.
	 */
	public void createBackground() {

		
		final Sprite bgSprite = new Sprite(0, 0,
				FullscreenActivity.CAMERA_WIDTH,
				FullscreenActivity.CAMERA_HEIGHT, splashTR,
				engine.getVertexBufferObjectManager());

		SpriteBackground background = new SpriteBackground(bgSprite);
		this.setBackground(background);

		pausebgSprite = new Sprite(0, 0, FullscreenActivity.CAMERA_WIDTH,
				FullscreenActivity.CAMERA_HEIGHT, splashTRPause,
				engine.getVertexBufferObjectManager());

		// Half opacity lets the frozen play field show through the pause layer.
		pausebgSprite.setAlpha(0.5f);

	}

	/**
	 * Toggles the pause overlay on the given scene. If the overlay is attached it detaches all
	 * three sprites, makes the restart button untouchable and resumes the player animation at 150
	 * ms per frame; otherwise it does the reverse and stops the animation. Does nothing before
	 * createBackground has run.
	 */
	public static void setPauseUI(Scene scene) {

		if (pausebgSprite != null) {
			if (pausebgSprite.hasParent()) {
				scene.detachChild(pausebgSprite);
				scene.detachChild(pauseBgSp);
				scene.detachChild(restartOnPauseSp);
				scene.unregisterTouchArea(restartOnPauseSp);
				animationKid.animate(150, true);
			} else {
				scene.attachChild(pausebgSprite);
				scene.attachChild(pauseBgSp);
				scene.attachChild(restartOnPauseSp);
				scene.registerTouchArea(restartOnPauseSp);
				animationKid.stopAnimation();

			}
		}

	}

	/**
	 * Only stores references; textures and sprites are built later by loadResources and
	 * createSprite, and the manager goes into a static field read by the touch and draw handlers.
	 */
	public GamePlayScene(FullscreenActivity activity, Camera camera,
			Engine engine, SceneManager manager) {
		this.engine = engine;
		this.activity = activity;
		sceneManager = manager;

	}
	
	
	
	

	/**
	 * Creates and loads every atlas and region the scene uses: backgrounds, controller, score and
	 * pause graphics, game-over items, the speed message, two sizes of one font, the tiled player
	 * animation and the path/obstacle pairs.
	 */
	@Override
	public void loadResources() {

		loadBackground();

		// Bitmaps for respective texture regions
		handleBtm = new BitmapTextureAtlas(activity.getTextureManager(), 106,
				106);
		controllerBtm = new BitmapTextureAtlas(activity.getTextureManager(),
				720, 126);
		// Must precede createPathAndObstacleTextures at the end of this method, which cuts regions
		// from btmPath and btmObsctcales.
		createBitmaps();
		pauseBackgroundBtm = new BitmapTextureAtlas(activity.getTextureManager(), 720,1200);
		btmScoreBg = new BitmapTextureAtlas(activity.getTextureManager(), 199,
				75);

		btmRestartOnPause = new BitmapTextureAtlas(activity.getTextureManager(),
				163,59);
		
		btmResumeOnPause = new BitmapTextureAtlas(activity.getTextureManager(),
				149,59);

		// Texture regions creation

		PixelPerfectTextureRegionFactory.setAssetBasePath("gfx/");
		handleTr = PixelPerfectTextureRegionFactory.createFromAsset(handleBtm,
				activity.getAssets(), "jerry.png", 0, 0, 0);
		handleTr.getTexture().load();

		controllerTr = PixelPerfectTextureRegionFactory.createFromAsset(
				controllerBtm, activity.getAssets(), "controller.png", 0, 0, 0);
		controllerTr.getTexture().load();

		scoreBgTr = PixelPerfectTextureRegionFactory.createFromAsset(btmScoreBg,
				activity.getAssets(), "score_Image.png", 0, 0, 0);
		scoreBgTr.getTexture().load();

		pauseBgTr = PixelPerfectTextureRegionFactory.createFromAsset(pauseBackgroundBtm,
				activity.getAssets(), "pause_menu.png", 0, 0, 0);
		pauseBgTr.getTexture().load();
		
		restartOnPauseTr = PixelPerfectTextureRegionFactory.createFromAsset(btmRestartOnPause,
				activity.getAssets(), "restart.png", 0, 0, 0);
		restartOnPauseTr.getTexture().load();
		
		resumeOnPauseTr = PixelPerfectTextureRegionFactory.createFromAsset(btmResumeOnPause,
				activity.getAssets(), "resume.png", 0, 0, 0);
		resumeOnPauseTr.getTexture().load();

		gameOverGooglePlayCup = new MenuItem();

		gameOverGooglePlayCup.setBitmap(new BitmapTextureAtlas(activity
				.getTextureManager(), 125, 105));

		gameOverGooglePlayCup
				.setTexture(createTextureRegion("gameOverMenu/cup.png",
						gameOverGooglePlayCup.getBitmap()));

		gameOverBoard = new MenuItem();

		gameOverBoard.setBitmap(new BitmapTextureAtlas(activity
				.getTextureManager(), 720, 381));

		gameOverBoard
				.setTexture(createTextureRegion(
						"gameOverMenu/game_over_image.png",
						gameOverBoard.getBitmap()));

		gameOverMainMenu = new MenuItem();

		gameOverMainMenu.setBitmap(new BitmapTextureAtlas(activity
				.getTextureManager(), 208, 58));

		gameOverMainMenu
				.setTexture(createTextureRegion(
						"gameOverMenu/main_menu_btn.png",
						gameOverMainMenu.getBitmap()));

		gameOverRestart = new MenuItem();

		gameOverRestart.setBitmap(new BitmapTextureAtlas(activity
				.getTextureManager(), 163, 59));

		gameOverRestart
				.setTexture(createTextureRegion(
						"gameOverMenu/restart_btn.png",
						gameOverRestart.getBitmap()));

		/*
		 * Reward section for speeding up
		 */
		speedUpgrade = new MenuItem();

		speedUpgrade.setBitmap(new BitmapTextureAtlas(activity
				.getTextureManager(), 153, 42));

		speedUpgrade
				.setTexture(Util.createTextureRegion(
						"bonus/speedingMessage2.png",
						speedUpgrade.getBitmap(), this.activity));

		// The speed message starts at x 10, 300 px above the bottom; speedAlert moves it back here
		// whenever its counter is 0.
		speedUpgrade
				.setSprite(new PixelPerfectSprite(
						10, FullscreenActivity.CAMERA_HEIGHT - 300,
						speedUpgrade.getTexture(), activity
								.getVertexBufferObjectManager()));

		// Same font asset at 28 and 80 point, antialiased and yellow; scoreFont serves the running
		// score and largeFont the game-over score.
		scoreFont = FontFactory.createFromAsset(activity.getFontManager(),
				activity.getTextureManager(), 256, 256, activity.getAssets(),
				"gfx/Fonts/Coluna_Rounded.otf", 28f, true, Color.YELLOW);
		scoreFont.load();

		largeFont = FontFactory.createFromAsset(activity.getFontManager(),
				activity.getTextureManager(), 256, 256, activity.getAssets(),
				"gfx/Fonts/Coluna_Rounded.otf", 80f, true, Color.YELLOW);
		largeFont.load();

		animationBtm = new BitmapTextureAtlas(activity.getTextureManager(),
				500, 360, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		animationTexture = PixelPerfectTextureRegionFactory
				.createTiledFromAsset(animationBtm, activity.getAssets(),
						"child_sprite_animation.png", 0, 0, 5, 3, 1);
		animationTexture.getTexture().load();

		/*
		 * Path and obstacles textures and bitmaps creation
		 */

		createPathAndObstacleTextures();
	}

	/**
	 * Builds sprites from the loaded regions, wires touch handlers for pause restart, main menu,
	 * retry, leaderboard and the controller strip, and registers the per-frame draw handler.
	 * Attach order sets draw order: paths first, then score, controller, player and handle on top.
	 */
	@Override
	public void createSprite() {

		createBackground();
		pauseBgSp = new PixelPerfectSprite(0, FullscreenActivity.CAMERA_WIDTH / 2 + 130,
				pauseBgTr, activity.getVertexBufferObjectManager());
		
		restartOnPauseSp = new PixelPerfectSprite(FullscreenActivity.CAMERA_WIDTH / 2 - 80, FullscreenActivity.CAMERA_HEIGHT/ 2 + 10 , restartOnPauseTr, activity.getVertexBufferObjectManager()){
			

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				// Resets the field without the game-over cleanup, then setPauseUI finds the
				// overlay attached, removes it and restarts the animation.
				if (pSceneTouchEvent.isActionDown()) {
					detachChild(GamePlayScene.animationKid);
					reset_scene("restart");
					setPauseUI(gameScene);
					GamePlayScene.animationKid.setPosition(
							FullscreenActivity.CAMERA_WIDTH / 2 - 64,
							GamePlayScene.animationKid.getY());
				}
				

				return true;
			}

		};
		
		

		// The board sits a quarter of the way down; the two buttons are placed 250 px below its
		// top and the cup 100 px below it.
		gameOverBoard.setSprite(new PixelPerfectSprite(0,
				FullscreenActivity.CAMERA_HEIGHT / 4, gameOverBoard
						.getTexture(), activity
						.getVertexBufferObjectManager()));

		PixelPerfectSprite tempGOMM = new PixelPerfectSprite(120,
				gameOverBoard.getSprite().getY() + 250,
				gameOverMainMenu.getTexture(), activity
						.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(
							final TouchEvent pSceneTouchEvent,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {

						// Clears gameOver, switches to the menu, shows the sound-off button when
						// no background music player exists, then resets the field so the next
						// game starts from the beginning.
						if (pSceneTouchEvent.isActionDown()) {
							gameOver = false;
							sceneManager.setCurrentScene(
									SceneManager.AllScenes.MENU, "");
							if (Util.mediaPlayerBackgroundMusic == null) {
								sceneManager.menu.soundOnBtn
										.unloadItem(sceneManager.menu);
								sceneManager.menu.soundOffBtn
										.loadItem(sceneManager.menu);
							}
							reset_scene("retry");
						}

						return true;
					}
				};

		gameOverMainMenu.setSprite(tempGOMM);

		PixelPerfectSprite tempGOR = new PixelPerfectSprite(450,
				gameOverBoard.getSprite().getY() + 250, gameOverRestart
						.getTexture(), activity
						.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(
							final TouchEvent pSceneTouchEvent,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {

						// The "retry" action also removes the game-over board, buttons and large
						// score.
						if (pSceneTouchEvent.isActionDown()) {
							detachChild(GamePlayScene.animationKid);
							reset_scene("retry");

							GamePlayScene.animationKid.setPosition(
									FullscreenActivity.CAMERA_WIDTH / 2 - 64,
									GamePlayScene.animationKid.getY());
						}

						return true;
					}

				};

		gameOverRestart.setSprite(tempGOR);

		PixelPerfectSprite tempGCup = new PixelPerfectSprite(500,
				100 + gameOverBoard.getSprite().getY(), gameOverGooglePlayCup
						.getTexture(), activity.getVertexBufferObjectManager()) {
					@Override
					public boolean onAreaTouched(
							final TouchEvent pSceneTouchEvent,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {

						// Posts the leaderboard call, with the current time as score, to the
						// activity's UI thread instead of running it in this touch callback.
						if (pSceneTouchEvent.isActionDown()) {
							activity.runOnUiThread(new Runnable(){

								@Override
								public void run() {
									activity.showGooglePlusLeaderboard("submit", time);
								}
								
							});
							

						}

						return true;
					}
				};

		gameOverGooglePlayCup.setSprite(tempGCup);

		// Placed level with the cup; loadGameOverMenu sets it to the final time before attaching
		// it.
		largeScoreLabel = new Text(300, tempGCup.getY(),
				largeFont, ""+time,
				40, activity.getVertexBufferObjectManager());

		

		createPathAndObstacleSprites(); // createing path and obstacles based on the path configuration
											// defined.

		animationKid = new PixelPerfectAnimatedSprite(
				FullscreenActivity.CAMERA_WIDTH / 2 - 64, 0, animationTexture,
				activity.getVertexBufferObjectManager());

		// Score text and its background sit at the player's y of 0, along the top edge.
		scoreLabel = new Text(90, animationKid.getY() + 30, scoreFont,
				time + "", 20, activity.getVertexBufferObjectManager());

		animationKid.animate(150, true);

		scoreSp = new PixelPerfectSprite(10, animationKid.getY(),
				scoreBgTr, activity.getVertexBufferObjectManager());

		attachChild(scoreSp);
		attachChild(scoreLabel);
		// Runs once per drawn frame, so score, speed and scrolling count frames: at 60 frames per
		// second, time passes 350 after about 6 seconds.
		engine.registerDrawHandler(new IDrawHandler() {

			@Override
			public void onDraw(GLState pGLState, Camera pCamera) {
				if (!gamePaused && sceneManager.getCurrentScene() == SceneManager.AllScenes.GAME) {
					updateScene();
				}
			}
		});

		// The handle starts at the player's x, 118 px above the bottom.
		handleSp = new PixelPerfectSprite(animationKid.getX(),
				FullscreenActivity.CAMERA_HEIGHT - 118, handleTr,
				activity.getVertexBufferObjectManager());

		controllerSp = new PixelPerfectSprite(0,
				FullscreenActivity.CAMERA_HEIGHT - 128, controllerTr,
				activity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// Movement is relative: down records the finger x, and each move adds the change
				// since the previous event, so a drag from x 300 to 340 shifts the player 40 px
				// wherever the drag began; the handle then follows the player's new x.
				if (!gamePaused && !gameOver) {
					if (pSceneTouchEvent.isActionDown()) {
						pevoius_postion = pSceneTouchEvent.getX();
					}

					if (pSceneTouchEvent.isActionMove()) {
						float tobeAdded = pSceneTouchEvent.getX()
								- pevoius_postion;
						animationKid
								.setPosition(
										animationKid.getX() + tobeAdded,
										animationKid.getY());
						pevoius_postion = pSceneTouchEvent.getX();
						handleSp.setPosition(animationKid.getX(),
								handleSp.getY());
					}

				}

				return true;

			}

		};

		registerTouchArea(controllerSp);
		attachChild(controllerSp);
		attachChild(animationKid);
		attachChild(handleSp);
	}

	/**
	 * Returns the field to its starting layout: detaches the visible pairs and play sprites,
	 * resets current to 0, next_comming to 1 and speed to 2, reattaches pairs before the player,
	 * controller, handle and score so those draw above, restores positions and clears flags and
	 * score.
	 */
	public void reset_scene(String action) {
		// To reset the scene

		detachChild(pathSp[current]);
		detachChild(obstaclesSp[current]);
		detachChild(pathSp[next_comming]);
		detachChild(obstaclesSp[next_comming]);

		detachChild(animationKid);
		detachChild(controllerSp);
		detachChild(handleSp);
		detachChild(scoreLabel);
		detachChild(scoreSp);

		// Indices change only after the old pairs are detached; detaching afterwards would target
		// pairs 0 and 1 and leave the old ones on screen.
		current = 0;
		next_comming = 1;
		speed = 2;

		attachChild(pathSp[current]);
		attachChild(obstaclesSp[current]);
		attachChild(pathSp[next_comming]);
		attachChild(obstaclesSp[next_comming]);

		attachChild(animationKid);
		attachChild(controllerSp);
		attachChild(handleSp);
		attachChild(scoreSp);
		attachChild(scoreLabel);

		animationKid.setPosition(FullscreenActivity.CAMERA_WIDTH / 2 - 64,
				animationKid.getY());

		pathSp[current].setPosition(0, 0);
		obstaclesSp[current].setPosition(0, 0);
		pathSp[next_comming].setPosition(0, FullscreenActivity.CAMERA_HEIGHT);
		obstaclesSp[next_comming].setPosition(0,
				FullscreenActivity.CAMERA_HEIGHT);
		handleSp.setPosition(FullscreenActivity.CAMERA_WIDTH / 2 - 64,
				handleSp.getY());

		gameOver = false;
		gamePaused = false;

		time = 0;

		// Only the "retry" action clears the game-over board, buttons and large score.
		if (action == "retry") {
			gameOverBoard.unloadItem(this);
			gameOverMainMenu.unloadItem(this);
			gameOverRestart.unloadItem(this);
			gameOverGooglePlayCup.unloadItem(this);
			detachChild(largeScoreLabel);
		}
		
		// Detaches the speed message even mid-rise; with the counter at 0 and speed unchanged, the
		// next speedAlert moves it back to its start.
		speedIconCounter = 0;
		previousSpeed = speed;
		detachChild(speedUpgrade.getSprite());

	}

	/**
	 * One frame of play, skipped entirely after game over: update speed and score, move both pairs
	 * up by speed, recycle any pair that has passed -CAMERA_HEIGHT, then test collisions.
	 */
	public void updateScene() {
		if (!gameOver) {
			speedTempo();
			time += scoring_interval;
			scoreLabel.setText(time + "");
			// Both pairs move by the same speed, so their gap holds; a pair entering at
			// CAMERA_HEIGHT needs 2 x CAMERA_HEIGHT / speed frames to reach the recycle line, e.g.
			// 1200 frames for a 1200 px screen at speed 2.
			pathSp[current].setPosition(pathSp[current].getX(), pathSp[current]
					.getY()
					- speed);
			obstaclesSp[current].setPosition(obstaclesSp[current].getX(),
					obstaclesSp[current].getY() - speed);
			pathSp[next_comming].setPosition(pathSp[next_comming].getX(),
					pathSp[next_comming].getY() - speed);
			obstaclesSp[next_comming].setPosition(
					obstaclesSp[next_comming].getX(),
					obstaclesSp[next_comming].getY() - speed);
			
			// When current leaves, next_comming is near y 0, so the new current, drawn from 6 to
			// 9, is placed at CAMERA_HEIGHT, about one screen below it, and the two swap roles on
			// screen.
			if (pathSp[current].getY() <= -FullscreenActivity.CAMERA_HEIGHT) {
				int index = uniqueRandNumber(6, 9);
				// Player, controller, handle and score are detached and reattached after the new
				// pair, because children draw in attach order and they must stay on top.
				detachChild(animationKid);
				detachChild(pathSp[current]);
				detachChild(obstaclesSp[current]);
				detachChild(controllerSp);
				detachChild(scoreLabel);
				detachChild(scoreSp);
				detachChild(handleSp);

				current = index;

				attachChild(pathSp[current]);
				attachChild(obstaclesSp[current]);

				attachChild(animationKid);
				attachChild(controllerSp);
				attachChild(handleSp);
				attachChild(scoreSp);
				attachChild(scoreLabel);

				pathSp[current].setPosition(0, FullscreenActivity.CAMERA_HEIGHT);
				obstaclesSp[current].setPosition(0,
						FullscreenActivity.CAMERA_HEIGHT);
			}

			// Same recycling for next_comming, drawing from indices 0 to 5 and again placing the
			// new pair one screen down.
			if (pathSp[next_comming].getY() <= -FullscreenActivity.CAMERA_HEIGHT) {
				int index = uniqueRandNumber(0, 5);
				detachChild(animationKid);
				detachChild(pathSp[next_comming]);
				detachChild(obstaclesSp[next_comming]);
				detachChild(controllerSp);
				detachChild(scoreLabel);
				detachChild(scoreSp);
				detachChild(handleSp);

				next_comming = index;

				attachChild(pathSp[next_comming]);
				attachChild(obstaclesSp[next_comming]);

				attachChild(animationKid);
				attachChild(controllerSp);
				attachChild(handleSp);
				attachChild(scoreSp);
				attachChild(scoreLabel);

				pathSp[next_comming].setPosition(0,
						FullscreenActivity.CAMERA_HEIGHT);
				obstaclesSp[next_comming].setPosition(0,
						FullscreenActivity.CAMERA_HEIGHT);
			}
			
			// To check whether sprite is passed
			
			if(pathSp[next_comming].getY() <= FullscreenActivity.CAMERA_HEIGHT && !isFirstSpritePassed){
				// Becomes true the first frame the following pair's top is at or above the bottom
				// edge, and stays true.
				isFirstSpritePassed  = true;
			}
			

			// Pixel-perfect test against both visible obstacles; on a hit the game-over overlay
			// shows the final time, the player is detached, and gameOver stops later updates and
			// controller input before the interstitial is requested.
			if (animationKid.collidesWith(obstaclesSp[next_comming])
					|| animationKid.collidesWith(obstaclesSp[current])) {
				loadGameOverMenu();
				detachChild(animationKid);
				animationKid.setPosition(
						FullscreenActivity.CAMERA_WIDTH / 2,
						animationKid.getY());
				gameOver = true;
				FullscreenActivity.displayInterstitial();// Should display interstitial ads to the screen.
				
			}

		}
	}

	/**
	 * Shows the board, its three buttons and the final score; the board is attached directly while
	 * the buttons go through MenuItem.loadItem on gameScene.
	 */
	private void loadGameOverMenu() {
		attachChild(gameOverBoard.getSprite());
		gameOverMainMenu.loadItem(gameScene);
		gameOverRestart.loadItem(gameScene);
		gameOverGooglePlayCup.loadItem(gameScene);
		largeScoreLabel.setText("" +time);
		attachChild(largeScoreLabel);
	}

	/**
	 * Reverse of loadGameOverMenu, removing the same board, three buttons and large score.
	 */
	private void unLoadGameOverMenu() {
		detachChild(gameOverBoard.getSprite());
		gameOverRestart.unloadItem(gameScene);
		gameOverGooglePlayCup.unloadItem(gameScene);
		gameOverMainMenu.unloadItem(gameScene);
		detachChild(largeScoreLabel);
	}

	/**
	 * Returns an integer in [min, max] inclusive: nextInt(max - min + 1) gives 0 to max - min,
	 * then min is added, so (6, 9) yields 6, 7, 8 or 9.
	 */
	private int uniqueRandNumber(int min, int max) {
		Random r = new Random();
		int randomValue = r.nextInt((max - min + 1)) + min;
		return randomValue;
	}

	/**
	 * Builds a sprite for every region at (-1000, -1000), then places current at y 0 and
	 * next_comming at CAMERA_HEIGHT and attaches only those two pairs; requires
	 * createPathAndObstacleTextures first.
	 */
	private void createPathAndObstacleSprites() {

		pathSp = new PixelPerfectSprite[number_of_paths];
		obstaclesSp = new PixelPerfectSprite[number_of_paths];
		for (int i = 0; i < pathSp.length; i++) 
		{
			pathSp[i] = new PixelPerfectSprite(-1000, -1000, pathTr[i],
					activity.getVertexBufferObjectManager());
			obstaclesSp[i] = new PixelPerfectSprite(-1000, -1000,
					obstaclesTr[i], activity.getVertexBufferObjectManager());
		}

		pathSp[current].setPosition(0, 0);
		obstaclesSp[current].setPosition(0, 0);
		pathSp[next_comming].setPosition(0, FullscreenActivity.CAMERA_HEIGHT);
		obstaclesSp[next_comming].setPosition(0,
				FullscreenActivity.CAMERA_HEIGHT);

		attachChild(pathSp[current]);
		attachChild(obstaclesSp[current]);
		attachChild(pathSp[next_comming]);
		attachChild(obstaclesSp[next_comming]);
	}

	/**
	 * Cuts path i and obstacle i from their numbered image files into the atlases of the same
	 * index, so btmPath and btmObsctcales must already hold number_of_paths atlases.
	 */
	private void createPathAndObstacleTextures() {
		pathTr = new PixelPerfectTextureRegion[number_of_paths];
		obstaclesTr = new PixelPerfectTextureRegion[number_of_paths];
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		for (int i = 0; i < pathTr.length; i++) {
			pathTr[i] = createTextureRegion("paths/path" + i + ".png",
					btmPath[i]);
			obstaclesTr[i] = createTextureRegion("obstacles/obstacle" + i
					+ ".png", btmObsctcales[i]);

		}
	}

	/**
	 * Sequential alternative to the random picks: when current scrolls off it takes next_comming's
	 * index, and next_comming advances by one, wrapping at the end so 9 becomes current and 0
	 * comes next; the new following pair is placed at CAMERA_HEIGHT.
	 */
	private void series_game_play() {// For Series game

		if (pathSp[current].getY() <= -FullscreenActivity.CAMERA_HEIGHT) {
			detachChild(animationKid);
			detachChild(pathSp[current]);
			detachChild(obstaclesSp[current]);
			detachChild(controllerSp);
			detachChild(scoreLabel);
			detachChild(scoreSp);
			detachChild(handleSp);

			if (next_comming == number_of_paths - 1) {
				current = next_comming;
				next_comming = 0;
			} else {
				current = next_comming;
				next_comming++;
			}

			attachChild(pathSp[next_comming]);
			attachChild(obstaclesSp[next_comming]);

			pathSp[next_comming].setPosition(0,
					FullscreenActivity.CAMERA_HEIGHT);
			obstaclesSp[next_comming].setPosition(0,
					FullscreenActivity.CAMERA_HEIGHT);

			attachChild(animationKid);
			attachChild(controllerSp);
			attachChild(scoreSp);
			attachChild(scoreLabel);
			attachChild(handleSp);
		}
	}

	/**
	 * Records the old speed, then sets 3 for time 351 to 999 and 4 for 1001 to 2999; at exactly
	 * 1000 and from 3000 on no branch matches, so speed keeps its last value.
	 */
	private void speedTempo() {
		previousSpeed = speed;
		if (time > 350 && time < 1000) {
			speed = 3;
		} else if (time > 1000 && time < 3000) {
			speed = 4;
		}
		speedAlert();
	}

	/**
	 * Trace for a change from 2 to 3 at time 351: the counter goes 0 to 1, the message is attached
	 * and the counter set to 2; frames at 2 to 99 raise it 98 px in all, at 100 it is detached,
	 * and at 0 it returns to its start.
	 */
	private void speedAlert() {
		if (speed != previousSpeed) {
			speedIconCounter++;
		}

		if (speedIconCounter == 1) {

			attachChild(speedUpgrade.getSprite());

			speedIconCounter++;
		} else if (1 <= speedIconCounter && speedIconCounter < 100) {

			speedUpgrade.getSprite().setPosition(
					speedUpgrade.getSprite().getX(),
					speedUpgrade.getSprite().getY() - 1);
			speedIconCounter++;
		} else if (speedIconCounter == 100) {
			detachChild(speedUpgrade.getSprite());
			speedIconCounter = 0;
		} else if (speedIconCounter == 0) {
			speedUpgrade.getSprite().setPosition(10,
					FullscreenActivity.CAMERA_HEIGHT - 300);
			
		}
	}

	/**
	 * Places the whole image at the atlas origin and loads the atlas, so each atlas holds one
	 * image and callers pass a separate atlas per region.
	 */
	private PixelPerfectTextureRegion createTextureRegion(String path,
			BitmapTextureAtlas bitmap) {

		PixelPerfectTextureRegion texture = PixelPerfectTextureRegionFactory
				.createFromAsset(bitmap, activity.getAssets(), path, 0, 0, 0);
		texture.getTexture().load();

		return texture;

	}

	/**
	 * Only detaches children; touch areas and the engine draw handler stay registered.
	 */
	public void GC() {
		detachChildren();

	}

	/**
	 * Allocates number_of_paths pairs of 720x1200 atlases, one for each path image and one for
	 * each obstacle image, which createPathAndObstacleTextures then fills.
	 */
	public void createBitmaps() {

		btmPath = new BitmapTextureAtlas[number_of_paths];
		btmObsctcales = new BitmapTextureAtlas[number_of_paths];
		for (int i = 0; i < btmPath.length; i++) {
			btmPath[i] = new BitmapTextureAtlas(activity.getTextureManager(),
					720, 1200);
			btmObsctcales[i] = new BitmapTextureAtlas(
					activity.getTextureManager(), 720, 1200);
		}
	}

}
