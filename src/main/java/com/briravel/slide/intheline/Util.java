/*
 * Holds static helpers shared by the scenes: building and loading texture regions, managing one
 * shared background-music player, and storing and checking string flags in the default
 * SharedPreferences. loadBackgroundAudio creates the player only when none exists. The play, pause
 * and stop helpers each do nothing while the player is null. releaseBackgroundAudio clears the
 * player, so the next loadBackgroundAudio call builds a new one.
 */
package com.briravel.slide.intheline;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Util {

    /**
     * The path is relative to the app's assets folder, not to the gfx/ base path that the texture
     * factory uses.
     */
    private static String backgroundMusicPath = "gfx/backgroundMusic/background_music.ogg";
    /**
     * Null means the player was never loaded, failed to load, or has been released; every helper
     * below checks for null before use.
     */
    public static MediaPlayerEx mediaPlayerBackgroundMusic;

    public static PixelPerfectTextureRegion createTextureRegion(String path, BitmapTextureAtlas bitmap, FullscreenActivity activity) {
        // The image is placed at the atlas origin, so each atlas passed in should hold one image.
        PixelPerfectTextureRegion texture = PixelPerfectTextureRegionFactory.createFromAsset(bitmap, activity.getAssets(), path, 0, 0, 0);
        // Loads the atlas immediately, so the returned region is ready to draw without a separate
        // load call.
        texture.getTexture().load();
        return texture;
    }

    public static void loadBackgroundAudio(Activity activity, boolean isLoop) {
        // While a player exists, further calls do nothing and their isLoop argument is ignored.
        if (mediaPlayerBackgroundMusic == null) {
            mediaPlayerBackgroundMusic = new MediaPlayerEx();
            try {
                mediaPlayerBackgroundMusic.setDataSourceFromAsset(activity.getAssets(), backgroundMusicPath);
                mediaPlayerBackgroundMusic.prepareAsync();
                mediaPlayerBackgroundMusic.setLooping(isLoop);
            } catch (Exception e) {
                // On any failure the half-built player is released and the field reset to null, so
                // a later call tries again from scratch.
                mediaPlayerBackgroundMusic.release();
                mediaPlayerBackgroundMusic = null;
                e.printStackTrace();
            }
        }
    }

    public static void setSharedPerference(String name, String value, Activity a) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(a);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name, value);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    // A key counts as set when its stored value equals the key itself
    public static Boolean isSharedPerferenceExist(String key, Activity a) {
        String pre = "";
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(a);
        // A missing key yields "", so it reads as unset; because the check ignores case, a key
        // "skipped" holding "Skipped" counts as set.
        pre = mPrefs.getString(key, "");
        return pre.equalsIgnoreCase(key);
    }


    /**
     * Stops and releases the player, then nulls the field so that loadBackgroundAudio can create a
     * new one.
     */
    public static void releaseBackgroundAudio() {
        if (mediaPlayerBackgroundMusic != null) {
            mediaPlayerBackgroundMusic.stop();
            mediaPlayerBackgroundMusic.release();
            mediaPlayerBackgroundMusic = null;
        }
    }

    public static void switchPlayPauseBackgroundAudio() {
        // Toggles the player: a paused or stopped player is started and a playing one is paused.
        if (mediaPlayerBackgroundMusic != null && !mediaPlayerBackgroundMusic.isPlaying()) {
            mediaPlayerBackgroundMusic.start();
        } else if (mediaPlayerBackgroundMusic != null && mediaPlayerBackgroundMusic.isPlaying()) {
            mediaPlayerBackgroundMusic.pause();
        }
    }

    public static void switchOffBackgroundAudio() {
        if (mediaPlayerBackgroundMusic != null && mediaPlayerBackgroundMusic.isPlaying()) {
            mediaPlayerBackgroundMusic.stop();
        }
    }

    public static void switchOnBackgroundAudio() {
        if (mediaPlayerBackgroundMusic != null && !mediaPlayerBackgroundMusic.isPlaying()) {
            mediaPlayerBackgroundMusic.start();
        }
    }

}
