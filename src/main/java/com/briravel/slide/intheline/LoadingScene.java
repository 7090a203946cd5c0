/*
 * Loading screen with a full-screen background and a spinning load bar. init must run first so
 * loadResources has the activity. createResources then needs the engine and both loaded regions.
 * GC stops the spin handler when the scene is left.
 */
package com.briravel.slide.intheline;

import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IDrawHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.activity.BaseGameActivity;

public class LoadingScene extends Scene {
	private Engine engine;
	private BaseGameActivity activity;
	private Camera camera;
	private ITextureRegion splashTR;
	private PixelPerfectTextureRegion textTexture;
	private PixelPerfectSprite text;
	private ITextureRegion loadbarTR;
	private Sprite loadbarSprite = null;
	private IDrawHandler loadbarDrawHandler = null;
	private SceneManager sceneManger;
	

	public LoadingScene() {

	}

	public void init(BaseGameActivity activity, Engine engine, Camera camera,SceneManager sceneManager) {
		this.activity = activity;
		this.engine = engine;
		this.camera = camera;
		sceneManger = sceneManager;
	}

	
	public void loadResources() {
		// The base path is a static factory setting, so it also applies to later createFromAsset
		// calls elsewhere.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// The atlas is 720x1203 to fit loading.png at (0,0); the sprite below stretches it to the
		// camera size.
		final BitmapTextureAtlas splashTA = new BitmapTextureAtlas(this.activity.getTextureManager(), 720, 1203);
		splashTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTA, this.activity.getAssets(), "loading.png", 0, 0);
		splashTA.load();
	
		final BitmapTextureAtlas loadTA = new BitmapTextureAtlas(this.activity.getTextureManager(), 252, 243);
		
		loadbarTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadTA, this.activity.getAssets(), "loadbar.png", 0, 0);
		loadTA.load();
	}

	public void createResources() {
		final Sprite bgSprite = new Sprite(0, 0, FullscreenActivity.CAMERA_WIDTH, FullscreenActivity.CAMERA_HEIGHT, splashTR, engine.getVertexBufferObjectManager());
		SpriteBackground background = new SpriteBackground(bgSprite);
		setBackground(background);
		
		// Drawn at 255x244, a little larger than its 252x243 atlas, with its top-left corner at
		// (235, 480).
		loadbarSprite = new Sprite(235, 480, 255, 244, loadbarTR, engine.getVertexBufferObjectManager());
		attachChild(loadbarSprite);
		
		loadbarDrawHandler = new IDrawHandler() {
			
			@Override
			public void onDraw(GLState pGLState, Camera pCamera) {
				// Adds 5 degrees on each frame drawn, so one full turn takes 72 frames.
				LoadingScene.this.loadbarSprite.setRotation(LoadingScene.this.loadbarSprite.getRotation()+5);
			}
		};
		engine.registerDrawHandler(loadbarDrawHandler);
	
	}
	
	
	public void GC() {
		loadbarTR=null;
		splashTR=null;
		// Without this the engine keeps calling the rotation handler after the scene is gone.
		engine.unregisterDrawHandler(loadbarDrawHandler);

	}
	
}
