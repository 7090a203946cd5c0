/*
 * Android activity that runs the AndEngine game. Engine options set a fixed 720x1200 portrait
 * camera, the resource step builds a SceneManager, and the populate step hands control to its
 * splash scene. Lifecycle callbacks pause and reload background audio through Util, and onStart
 * runs a Google Play Games sign-in on first launch only. A static self-reference lets
 * displayInterstitial show or reload an ad once onCreate has run. A path routine keeps two of ten
 * path sprites on screen, scrolls them down and ends the game when the player sprite stops
 * touching the current one.
 */
package com.briravel.slide.intheline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.games.GameHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

public class FullscreenActivity extends BaseGameActivity
{

	
	/**
	 * Public and static because LoadingScene sizes its background from these values too.
	 */
	public static int CAMERA_WIDTH = 720;
	public static int CAMERA_HEIGHT = 1200;
	
	private Boolean gameOver = false ;
	
	int velocity=5;

	
	
	/**
	 * current and next_comming index into pathSp: the path under the player, and the one queued
	 * one screen height above it.
	 */
	int current = 3;
	int next_comming = 1;

	private Camera camera;
	private SceneManager sceneManger;

	private PixelPerfectSprite[] pathSp;

	private PixelPerfectTextureRegion[] pathTr;

	private BitmapTextureAtlas[] btmPath;

	private PixelPerfectSprite playerSp;

	private Scene main_sence;
	
	static AdRequest adRequest = null;
	private static InterstitialAd interstitial;
	private static Activity me = null;
	public GameHelper gameHelper;
	protected synchronized void onResume() {
		super.onResume();
		
		// sceneManger is only built in onCreateResources, so an early resume skips this block.
		if (sceneManger != null && sceneManger.getCurrentScene() != null) {
			
			if (sceneManger.getCurrentScene() == SceneManager.AllScenes.MENU) {
				// Restores the sound-on button whenever the menu is showing without it, swapping
				// out the sound-off button.
				if (!sceneManger.menu.soundOnBtn.getSprite().hasParent()) {
					sceneManger.menu.soundOffBtn
							.unloadItem(sceneManger.menu);
					sceneManger.menu.soundOnBtn.loadItem(sceneManger.menu);

				}
			} 
			
			
			
			Util.loadBackgroundAudio(this, true);
			Util.switchPlayPauseBackgroundAudio();

		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
			Util.switchPlayPauseBackgroundAudio();
			Util.releaseBackgroundAudio();
			
		
		
		
	}
	/**
	 * Needs onCreate to have set me and interstitial first. The ad work runs on the UI thread; if
	 * no ad is ready, a new request starts so a later call can show one.
	 */
	public static void displayInterstitial() {
		me.runOnUiThread(new Runnable() {
		  public void run() {    
			if (interstitial.isLoaded()) {
				
				interstitial.show();
			} else {
			  // Create an ad request.
		      adRequest = new AdRequest.Builder().build();
		      interstitial.loadAd(adRequest);
			}
		  }
		});
	}
	public void showGooglePlusLeaderboard(final String action,final int score) {	
		 // Each call builds a new GameHelper and stores it in the field that onStop uses.
		 gameHelper = new com.games.GameHelper(this,com.games.GameHelper.CLIENT_GAMES);
		GameHelper.GameHelperListener gameListner = new com.games.GameHelper.GameHelperListener() {
		@Override
		public void onSignInSucceeded() {
			// The first-time preference is set whether sign-in succeeds or fails, so onStart does
			// not prompt again.
			Util.setSharedPerference("is_first_Time", "is_first_Time", me);
			// "submit" posts the score first; any action except "no_scorecard" then opens the
			// leaderboard with request code 1.
			if (action == "submit") {
				Games.Leaderboards.submitScore(gameHelper.getApiClient(), "YOUR_LEADERBOARD_ID" ,score);

			}
			
			if (action != "no_scorecard") {
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),"YOUR_LEADERBOARD_ID"),1);
			
			}
		}

		@Override
		public void onSignInFailed() {
			Util.setSharedPerference("is_first_Time", "is_first_Time", me);
			Log.w("status", "faliure");
		}
		} ;
		gameHelper.setup(gameListner);
		gameHelper.onStart(FullscreenActivity.this);
}
	protected void onStart() {
		super.onStart();
		// Runs only when the preference is absent. It is written before the sign-in call, and
		// "no_scorecard" signs in without opening the leaderboard.
		if (!Util.isSharedPerferenceExist("is_first_Time", me)) {
			Util.setSharedPerference("is_first_Time", "is_first_Time", me);
			showGooglePlusLeaderboard("no_scorecard", 0);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// gameHelper is assigned only once showGooglePlusLeaderboard has run, so the call is
		// wrapped and any exception is ignored.
		try {
			gameHelper.onStop();
		} catch (Exception e) {
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before anything else because displayInterstitial and the sign-in listener reach the
		// activity through this static field.
		me=this;
		
		// Create the interstitial.
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
	      // Create an ad request.
	  
	      adRequest = new AdRequest.Builder().build();
	     interstitial.loadAd(adRequest);
	      
		Util.loadBackgroundAudio(this, true);
		Util.switchPlayPauseBackgroundAudio();
		
		
		
		
	}

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		
		camera = new Camera(0,0,CAMERA_WIDTH,CAMERA_HEIGHT);
		// FillResolutionPolicy stretches the 720x1200 camera to the whole screen; music and sound
		// are enabled so the engine provides both managers.
		EngineOptions engineOptions = new EngineOptions(
				true, EngineOptions.ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), camera);
		
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception
	{
		// Needs mEngine and the camera from onCreateEngineOptions. The engine does not move on
		// until the callback below is invoked.
		sceneManger = new SceneManager(this,mEngine,camera);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
		
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception
	{
		main_sence = new Scene();
		main_sence.setBackground(new Background(Color.BLACK));
	
		
		pOnCreateSceneCallback.onCreateSceneFinished(main_sence);
		
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception
	{
	

		// The base scene stays black and empty; SceneManager takes over, starting at the splash
		// scene.
		sceneManger.setCurrentScene(SceneManager.AllScenes.SPLASH,"");
		
		
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
		
	}
	
	
	
	/**
	 * Each call moves both visible paths down 10 pixels. If the player sprite no longer collides
	 * with the current path pixel by pixel, the game ends and later calls do nothing. Paths that
	 * have left the screen are then recycled.
	 */
	public void updateObstacle()
	{
			if(!gameOver)
			{
			
			// Update the sprite position
			pathSp[current].setPosition(pathSp[current].getX(),pathSp[current].getY()+10);
			pathSp[next_comming].setPosition(pathSp[next_comming].getX(), pathSp[next_comming].getY()+10);
			
			// check collision of stick with player ship
			if(!playerSp.collidesWith(pathSp[current])){
				gameOver = true;
			}
			
			current = changeCurrentPath(current);
			next_comming = changePathNext(next_comming);
		
			}
		}

	private int changePathNext(int index) {
		// Fires once the path's top edge passes 1200. A new index from 1 to 4, different from
		// next_comming, replaces it at y = -1200, one full screen above.
		if (pathSp[index].getY() > CAMERA_HEIGHT)// pass through the screen
		{
			//remove the sprite from scene and set again
			main_sence.detachChild(pathSp[index]); 
			index = uniqueRandNumber(5, next_comming,1);
			
			
			main_sence.attachChild(pathSp[index]);
			
			//to avoid ship display beneath sticks
			main_sence.detachChild(playerSp); 
			main_sence.attachChild(playerSp); 
			
			// Move the path back above the screen to pass again
			pathSp[index].setPosition(pathSp[index].getX(), CAMERA_HEIGHT*-1); 
			
		}
		return index;
	}

	/**
	 * Draws from 0 to range-1, moves draws below limiting up by limiting modulo range, and retries
	 * on a match with number. With range 5 and limiting 1, a draw of 0 becomes 1, giving 1 to 4.
	 * With range 10 and limiting 5, a draw of 3 becomes 8, giving 5 to 9.
	 */
	private int uniqueRandNumber(int range, int number, int limiting) {
		Random rand = new Random();
		int randNumber =  0;
		do
		{
		
		 randNumber = rand.nextInt(range);  //generate random number less than range
		 if(randNumber<limiting)   //shift numbers below limiting up into the allowed range
			 randNumber =(randNumber+limiting)%range;
			
		    } while(randNumber == number); //continue if found same number
		return randNumber;
	}

	private int changeCurrentPath(int index) {
		if (pathSp[index].getY() > CAMERA_HEIGHT)
		{
			// Current paths come from 5 to 9 and queued paths from 1 to 4, so the two indices
			// never pick the same sprite.
			index = uniqueRandNumber(10, current,5);
			// Detaching first means attachChild never gets a sprite that already has a parent.
			// Re-adding the player afterwards keeps it drawn on top.
			main_sence.detachChild(pathSp[index]); //first remove from scene
			main_sence.attachChild(pathSp[index]); 
			
			main_sence.detachChild(playerSp); 
			main_sence.attachChild(playerSp); 
		
			pathSp[index].setPosition(pathSp[index].getX(), CAMERA_HEIGHT*-1); 
			
		}
		return index;
	}

	public void createPathSprites()
	{
		// Needs pathTr filled by createPathTextures and main_sence created. The current path
		// starts at y 0 and the queued one at -1200, so together they cover two screen heights.
		pathSp= new PixelPerfectSprite[10];
		for(int i=0;i<pathSp.length;i++)
		{
			pathSp[i]= new PixelPerfectSprite( 0, 0, pathTr[i], this.getVertexBufferObjectManager());
		}
		
		
		
		main_sence.attachChild(pathSp[current]);
		pathSp[next_comming].setPosition( 0,CAMERA_HEIGHT*-1);
		main_sence.attachChild(pathSp[next_comming]);
	}

	public void createPathTextures()
	{
		pathTr= new PixelPerfectTextureRegion[10];
		// This also replaces pathSp with an empty array, so createPathSprites must run afterwards.
		pathSp= new PixelPerfectSprite[10];
		for(int i=0;i<pathTr.length;i++)
		{
			// Needs btmPath to hold ten atlases. It loads path1.png to path10.png into slots 0 to
			// 9.
			pathTr[i] = PixelPerfectTextureRegionFactory.createFromAsset( btmPath[i], this.getAssets(), "path"+(i+1)+".png", 0, 0,0);
			pathTr[i].getTexture().load();
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventHandled = true;

		// The back key is always consumed. It does nothing after game over or while loading. In a
		// started game it toggles pause and the pause UI; in a game not yet started it does
		// nothing; in any other scene it asks to quit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ( GamePlayScene.gameOver) {

			} else {
				SceneManager.AllScenes selectedScene = sceneManger.getCurrentScene();
				if (selectedScene != SceneManager.AllScenes.LOADING) {
					if (selectedScene == SceneManager.AllScenes.GAME) {
						// The braceless if covers the whole pause toggle below.
						if (sceneManger.isGameStarted)
						if (GamePlayScene.gamePaused) {
							GamePlayScene.setPauseUI(sceneManger.gameplay);
							GamePlayScene.gamePaused = false;
						} else {
							GamePlayScene.setPauseUI(sceneManger.gameplay);
							GamePlayScene.gamePaused = true;
						}

					} else {

						startExitDialog();

					}
				}
			}

		} else
			eventHandled = super.onKeyDown(keyCode, event);

		return eventHandled;
	}
	
	
public void startExitDialog() {
		
		// Yes finishes the activity. No has a null listener, so it only closes the dialog.
		new AlertDialog.Builder(this)
			    .setIcon(android.R.drawable.ic_dialog_alert)
			    .setTitle("Quit")
			    .setMessage("Are you sure you want to quite ?")
			    .setPositiveButton("Yes", new DialogInterface.OnClickListener()
			    {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			            FullscreenActivity.this.finish();    
			        }

			    })
			    .setNegativeButton("No", null)
			    .show();
		

	}
	
}
