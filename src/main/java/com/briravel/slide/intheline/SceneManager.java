/*
 * Switches the engine between scenes, holding at most one instance of each type: setCurrentScene
 * records the request, builds a fresh scene through its load then create helpers, hands it to the
 * engine, and tears down scenes no longer needed by calling their GC and then the matching clear
 * helper. Each clear helper strips child scenes, modifiers, touch areas, update handlers and
 * children, then disposes the scene and nulls its field. The static GamePlaySceneCreatedAlready
 * flag lets later GAME requests reuse the gameplay scene, while the first one builds it and shows
 * it after a 2.1 s timer. isGameStarted is set true only once gameplay is shown.
 */
package com.briravel.slide.intheline;

import android.util.Log;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class SceneManager {
	
	private FullscreenActivity activity;
	private Engine engine;
	private Camera camera;
	
	public GamePlayScene gameplay;
	public MenuScene menu;
	private LoadingScene load;
	private SplashScene splash;
	private TipScene tip;
	
	/**
	 * Static, so it outlives this manager's scenes and is read by MenuScene to pick its start
	 * path.
	 */
	public static boolean GamePlaySceneCreatedAlready=false;
	/**
	 * Held in a field so the timer callback can unregister itself.
	 */
	private IUpdateHandler timeHandler = null;
	public boolean isGameStarted=false;
	
	public AllScenes getCurrentScene() {
		return currentScene;
	}

	public void setCurrentScene(AllScenes currentScene, String param) {
		
		// Recorded before the switch, so getCurrentScene already reports the new scene while it is
		// being built.
		this.currentScene = currentScene;
		
		switch (this.currentScene) {
		
		case MENU:
			isGameStarted=false;
			// Every MENU request builds a fresh MenuScene, so any previous one is torn down first.
			if(menu!=null){
				menu.GC();
				clearMenuScreen();
			}
			loadMenuResourece();
			createMenuScene();
			engine.setScene(menu);
			if(splash!=null)
				splash.GC();
			clearSplashScreen();
			if(tip!=null){
				tip.GC();
				clearTipScreen();
			}
			System.gc();
			

			// An interstitial is requested on every switch to the menu.
			FullscreenActivity.displayInterstitial();
			break;
		case GAME:
			isGameStarted=false;
			if(tip!=null){
				tip.GC();
				clearTipScreen();
			}
				
			// Expects menu to be non-null here; a GAME request made without a menu throws a
			// NullPointerException.
			menu.GC();
			clearMenuScreen();
			System.gc();
			
			
			if(GamePlaySceneCreatedAlready)
			{
				// Reuse path: the existing gameplay scene is reset and shown at once.
				gameplay.reset_scene("");
				engine.setScene(gameplay);
				isGameStarted=true;
			}
			else
			{
				loadGamePlayResources();
				createGamePlayResource();
				// First-run path: the current scene stays visible while gameplay is built, then
				// after 2.1 s gameplay is shown and the loading scene, which must exist by then,
				// is disposed.
				timeHandler = new TimerHandler(2.1f, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						engine.setScene(gameplay);
						load.GC();
						clearLoadingScreen();
						engine.unregisterUpdateHandler(timeHandler);
						System.gc();
						isGameStarted=true;
						GamePlaySceneCreatedAlready=true;
					}
				});

				engine.registerUpdateHandler(timeHandler);
			}
			break;
		case SPLASH:
			isGameStarted=false;
			loadSplashResources();
			createSplashResource();
			engine.setScene(splash);
			break;
		case LOADING:
			isGameStarted=false;
			loadLoadingScene();
			createLoadingScene();
			engine.setScene(load);
			break;
		case TIP:
			isGameStarted=false;

			// The param is stored as the tip scene's backScreen.
			loadTipResource(param);
			createTipResource();
			engine.setScene(tip);
			break;
		default:
			break;
		}
	}

	private AllScenes currentScene;
	
	public enum AllScenes
	{
		MENU,
		GAME,
		SPLASH,
		LOADING,
		TIP
	}

	public SceneManager(FullscreenActivity activity,Engine mEngine,Camera mCamera){
		this.activity= activity;
		engine = mEngine;
		camera = mCamera;
		
	}

	private void clearTipScreen() {
		
		if (tip != null) {
			tip.clearChildScene();
			tip.clearEntityModifiers();
			tip.clearTouchAreas();
			tip.clearUpdateHandlers();
			tip.detachChildren();
			tip.detachSelf();
			// A scene is disposed only once; if it is already disposed a warning is logged and the
			// field is not nulled.
			if (!tip.isDisposed()) {
				tip.dispose();
				tip = null;
			} else
				Log.w("GC-Tip Scene", "Tip scene is disposed already!");
		}
		
	}

	private void loadTipResource(String params) {
		tip=new TipScene();
		tip.init(activity, engine, camera, this);
		tip.backScreen=params;
		tip.loadResources();
	}

	private void createTipResource() {
		tip.createSprite();
	}

	private void clearSplashScreen() {
		if (splash != null) {
			splash.clearChildScene();
			splash.clearEntityModifiers();
			splash.clearTouchAreas();
			splash.clearUpdateHandlers();
			splash.detachChildren();
			splash.detachSelf();
			if (!splash.isDisposed()) {
				splash.dispose();
				splash = null;
			} else
				Log.w("GC-Splash Scene", "Splash scene is disposed already!");
		}
		
	}

	private void createSplashResource() {
		splash.createResources();
	}

	private void loadSplashResources() {
		splash =new SplashScene();
		splash.init(activity, engine, camera, this);
		splash.loadResources();
	}
	
	private void loadGamePlayResources() {
		
		gameplay = new GamePlayScene(activity, camera, engine, this);
		gameplay.loadResources();
		
	}
	
	private void clearMenuScreen() {
		if (menu != null) {
			menu.clearChildScene();
			menu.clearEntityModifiers();
			menu.clearTouchAreas();
			menu.clearUpdateHandlers();
			menu.detachChildren();
			menu.detachSelf();
			if (!menu.isDisposed()) {
				menu.dispose();
				menu = null;
			} else
				Log.w("GC-Menu Scene", "Menu scene is disposed already!");
		}
	}
	
	private void loadMenuResourece() {
		
		menu = new MenuScene(activity, engine, camera, this);
		menu.loadResources();

	}
	
	private void createMenuScene() {
		menu.createSprite();
	}
	private void createGamePlayResource() {
		
		gameplay.createSprite();

	}
	public void createLoadingScene() {
		load.createResources();
	}

	public void loadLoadingScene() {
		load = new LoadingScene();
		load.init(activity, engine, camera, this);
		load.loadResources();
	}
	private void clearLoadingScreen() {
		if (load != null) {

			load.clearChildScene();
			load.clearEntityModifiers();
			load.clearTouchAreas();
			load.clearUpdateHandlers();
			load.detachChildren();
			load.detachSelf();

			if (!load.isDisposed()) {
				load.dispose();
				load = null;
			} else
				Log.w("GC-Load Scene", "Load scene is disposed already!");
		}
		
	}

}
