/*
 * Shows a tips screen with a back button and, unless it was opened from the menu, a skip button
 * that leads into the game. Callers run init, then loadResources, which loads the background and
 * both button textures, then createSprite, which builds the sprites. backScreen must be set before
 * createSprite, because only that call reads it. The back button returns straight to MENU. The
 * skip button saves a "skipped" preference, waits 2.1 s, shows LOADING, waits another 2.1 s, and
 * then shows GAME and clears GamePlayScene.gameOver.
 */
package com.briravel.slide.intheline;

import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class TipScene extends Scene implements SceneManagerImportant {

    private Sprite spTipBackground = null;
    private FullscreenActivity activity;
    private SceneManager sceneManger;
    private Engine engine;
    private Camera camera;
    /**
     * Decides in createSprite whether the skip button exists: "MENU" hides it, and any other
     * value, including null, shows it.
     */
    public String backScreen;

    private MenuItem backBtn;
    private MenuItem skipBtn;

    private PixelPerfectTextureRegion tipTr;

    /**
     * Both timers are held in fields so that their callbacks can unregister them from the engine
     * by reference.
     */
    private IUpdateHandler delayUpdateHandler;
    private IUpdateHandler loadingUpdateHandler = null;

    public void init(FullscreenActivity ba, Engine eg, Camera cam, SceneManager sm) {
        activity = ba;
        engine = eg;
        camera = cam;
        sceneManger = sm;
    }

    @Override
    public void loadResources() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // Util.createTextureRegion loads this atlas as soon as the region is made, so no separate
        // load call follows.
        BitmapTextureAtlas tipTA = new BitmapTextureAtlas(activity.getTextureManager(), 720, 1200);
        tipTr = Util.createTextureRegion("tipScreen/tip_background.png", tipTA, activity);

       /*
        **********skip Btn from tip screen*********
                   */
        skipBtn = new MenuItem();
        // Each button gets its own 155x68 atlas, with its image placed at the origin.
        skipBtn.setBitmap(new BitmapTextureAtlas(activity.getTextureManager(), 155, 68));
        skipBtn.setTexture(Util.createTextureRegion("tipScreen/skip_btn.png", skipBtn.getBitmap(), activity));

        /*
        **********back Btn from tip screen*********
          */
        backBtn = new MenuItem();
        backBtn.setBitmap(new BitmapTextureAtlas(activity.getTextureManager(), 155, 68));
        backBtn.setTexture(Util.createTextureRegion("tipScreen/back_btn.png", backBtn.getBitmap(), activity));


    }

    @Override
    public void createSprite() {
        spTipBackground = new Sprite(0, 0, tipTr, activity.getVertexBufferObjectManager());
        attachChild(spTipBackground);


         /*
        **********Back Btn from tip screen*********
         */

        final PixelPerfectSprite backSp = new PixelPerfectSprite(550, FullscreenActivity.CAMERA_HEIGHT - 400, backBtn.getTexture(), activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Only the down action switches scenes, but returning true below also consumes the
                // move and up events on this button.
                if (pSceneTouchEvent.isActionDown()) {
                    //Back to menu
                    sceneManger.setCurrentScene(SceneManager.AllScenes.MENU, "");
                }

                return true;
            }

        };

        backBtn.setSprite(backSp);

        backBtn.loadItem(this);

        // The literal comes first in the comparison so that a null backScreen does not throw and
        // simply shows the skip button.
        if (!"MENU".equals(backScreen)) {
        /*
        *********skip Btn from tip screen*********
         */
            PixelPerfectSprite spSkipBtn = new PixelPerfectSprite(550, 10, skipBtn.getTexture(), activity.getVertexBufferObjectManager()) {
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                             final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    if (pSceneTouchEvent.isActionDown()) {

                        //save shared pref
                        setSharedPreferencesKey();

                        // Timeline of a press at t=0: LOADING appears at 2.1 s and GAME at about
                        // 4.2 s.
                        delayUpdateHandler = new TimerHandler(2.1f, new ITimerCallback() {
                            @Override
                            public void onTimePassed(final TimerHandler pTimerHandler) {
                                //Show the loading screen, then start the game
                                sceneManger.setCurrentScene(SceneManager.AllScenes.LOADING, "");

                                // The second timer is created and registered inside the first
                                // callback, so its 2.1 s countdown starts only once LOADING is
                                // showing.
                                loadingUpdateHandler = new TimerHandler(2.1f, new ITimerCallback() {
                                    @Override
                                    public void onTimePassed(final TimerHandler pTimerHandler) {

                                        sceneManger.setCurrentScene(SceneManager.AllScenes.GAME, "s");
                                        // The flag is reset after GAME is set as the current
                                        // scene.
                                        GamePlayScene.gameOver = false;

                                        engine.unregisterUpdateHandler(loadingUpdateHandler);

                                    }
                                });

                                // The delay timer is removed before the loading timer is added, so
                                // only one of the two is registered at a time.
                                engine.unregisterUpdateHandler(delayUpdateHandler);
                                engine.registerUpdateHandler(loadingUpdateHandler);
                            }
                        });

                        engine.registerUpdateHandler(delayUpdateHandler);
                    }
                    return true;
                }

            };

            skipBtn.setSprite(spSkipBtn);
            skipBtn.loadItem(this);
        }

    }

    public SceneManager getSceneManger() {
        return sceneManger;
    }

    public void setSceneManger(SceneManager sceneManger) {
        this.sceneManger = sceneManger;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public Engine getEngine() {
        return engine;
    }

    public void setEngine(Engine engine) {
        this.engine = engine;
    }

    public FullscreenActivity getActivity() {
        return activity;
    }

    public void setActivity(FullscreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the skip button is unloaded here, and only the background region reference is cleared;
     * the back button is left as it is.
     */
    public void GC() {
        skipBtn.unloadItem(this);
        tipTr = null;
    }



    /**
     * Stores a value equal to its key, which is the rule Util.isSharedPerferenceExist checks, so
     * "skipped" then reads as set.
     */
    private void setSharedPreferencesKey() {
        Util.setSharedPerference("skipped", "skipped", activity);
    }

}
