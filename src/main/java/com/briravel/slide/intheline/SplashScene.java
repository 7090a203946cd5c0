/*
 * Shows a logo splash and then hands control to the menu. Callers run init first to store the
 * activity, engine, camera and scene manager, then loadResources to build and load the logo
 * texture, then createResources to attach the logo sprite and start a 4-second timer. When that
 * timer fires it switches the scene manager to MENU. GC drops the texture region references
 * afterwards.
 */
package com.briravel.slide.intheline;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class SplashScene extends Scene {

    private BaseGameActivity activity;
    private SceneManager sceneManger;
    private Engine engine;
    private Camera camera;
    private BitmapTextureAtlas background_bta;
    private ITextureRegion background_texture;


    ITextureRegion splashTR = null;
    MoveYModifier moveY = null;

    /**
     * Must run before loadResources and createResources, which both read the stored activity, and
     * the timer callback uses the stored engine and scene manager.
     */
    public void init(BaseGameActivity ba, Engine eg, Camera cam, SceneManager sm) {
        activity = ba;
        engine = eg;
        camera = cam;
        sceneManger = sm;
    }

    public void loadResources() {
        // The base path is static on the factory, so the asset below resolves to
        // gfx/SplashScreen/logo.png and any later factory call also inherits it.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        BitmapTextureAtlas splashTA = new BitmapTextureAtlas(activity.getTextureManager(), 720, 1205);

        // The logo is placed at the atlas origin, so the 720x1205 atlas must be at least as large
        // as the image.
        splashTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTA, activity.getAssets(), "SplashScreen/logo.png", 0, 0);

        splashTA.load();
    }

    public void createResources() {
        Sprite sp = new Sprite(0, 0, splashTR, activity.getVertexBufferObjectManager());
        attachChild(sp);

        // Switch to the menu after the splash has been shown for a while
        engine.registerUpdateHandler(new TimerHandler(4, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {

                // Removes the finished timer from the engine's update loop before the scene
                // change.
                engine.unregisterUpdateHandler(pTimerHandler);
                sceneManger.setCurrentScene(SceneManager.AllScenes.MENU, "");
            }
        }));
    }

    public void GC() {
        background_texture = null;
        splashTR = null;
    }
}
