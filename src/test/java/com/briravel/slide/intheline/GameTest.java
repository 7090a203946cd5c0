/*
 * Drives the whole game under Robolectric through Player: each test launches FullscreenActivity,
 * lets main-looper time pass with idle, and taps, drags or presses Back at the camera coordinates
 * below. It then checks the current scene, static GamePlayScene fields read by reflection, shared
 * preferences, started intents and ShadowLog counts. The helpers menu, game and gameOver build on
 * one another, each adding steps and time to reach a later state, so a test can start from the
 * state it needs. The waits in the tests depend on the engine's frame clock, which runs only while
 * idle lets time pass.
 */
package com.briravel.slide.intheline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectSprite;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	// Camera coordinates of what the player touches.
	static final float[] PLAY = {366, 743}, TIPS = {665, 68}, MORE = {358, 893}, EXIT = {359, 1043}, GOOGLE = {660, 1054},
			SOUND = {64, 1045}, TIP_BACK = {627, 834}, SKIP = {627, 44}, MAIN_MENU = {224, 579}, RESTART = {531, 579},
			CUP = {562, 452}, PAUSE_RESTART = {361, 639};
	/**
	 * Height of the steering bar. Every drag here starts at x 360 on it and ends at 610, which
	 * leaves the kid and the handle at x 546 (see draggingTheControllerSteersTheKidPastTheBlock).
	 */
	static final float CONTROLLER_Y = 1135;

	/**
	 * The splash lasts between 3900 and 4100 ms (splashTurnsToMenuWithFallingKid checks both
	 * sides), so 4100 ms always lands on the menu.
	 */
	static Player menu() {
		Player player = new Player();
		player.idle(4100);
		return player;
	}

	// The game is shown about 4.2 s after Play; the test art's block meets the kid about 2.5 s later.
	static Player game() {
		Player player = menu();
		// With this preference stored, Play goes to loading instead of TipScene, as
		// playFirstTimeShowsTipThenSkipLoadsGame shows.
		Util.setSharedPerference("skipped", "skipped", player.activity);
		tap(player, PLAY);
		player.idle(4300);
		return player;
	}

	static Player gameOver() {
		Player player = game();
		// Nothing drags the controller, so the kid stays in the block's path. Three more seconds
		// then covers the roughly 2.5 s until they meet.
		player.idle(3000);
		assertTrue(GamePlayScene.gameOver);
		return player;
	}

	static void tap(Player player, float[] at) {
		player.tap(at[0], at[1]);
	}

	/**
	 * The score is GamePlayScene's static time field, read by reflection. Player resets it to 0
	 * before each launch.
	 */
	static int score() {
		return Player.get(GamePlayScene.class, "time");
	}

	static boolean shown(String gamePlaySceneItem) {
		Object item = Player.get(GamePlayScene.class, gamePlaySceneItem);
		// An item is either a MenuItem, whose sprite is checked, or an Entity. Shown means it has
		// a parent, so it is attached to the scene tree. Any other type throws ClassCastException.
		return (item instanceof MenuItem ? ((MenuItem) item).getSprite() : (Entity) item).hasParent();
	}

	/**
	 * The InterstitialAd stub logs once per loadAd under this tag, so counting lines counts ad
	 * loads since the test began.
	 */
	static int logs(String tag) {
		return ShadowLog.getLogsForTag(tag).size();
	}

	@Test
	public void launchPlaysMusicAndShowsSplash() {
		Player player = new Player();
		assertTrue(player.scene() instanceof SplashScene);
		assertEquals(1, logs("InterstitialAd"));
		player.idle(100);
		// Music is checked only after 100 ms of looper time, so that posted preparation and start
		// can run.
		assertTrue(Util.mediaPlayerBackgroundMusic.isPlaying());
	}

	@Test
	public void firstStartSignsInWithoutScoreCard() {
		Player first = new Player();
		assertNotNull(first.activity.gameHelper);
		assertTrue(Util.isSharedPerferenceExist("is_first_Time", first.activity));
		// The GameHelper stub reports sign-in success at once from onStart, so no sign-in activity
		// is started for a result.
		assertNull(shadowOf(first.activity).getNextStartedActivityForResult());
		// A second launch in the same test finds is_first_Time already stored, so it makes no
		// GameHelper.
		assertNull(new Player().activity.gameHelper);
	}

	@Test
	public void splashTurnsToMenuWithFallingKid() {
		Player player = new Player();
		player.idle(3900);
		assertTrue(player.scene() instanceof SplashScene);
		player.idle(200);
		assertTrue(player.scene() instanceof MenuScene);
		// Reaching the menu loads a second ad.
		assertEquals(2, logs("InterstitialAd"));
		Sprite kid = Player.get(player.scene(), "kidSprite");
		// The samples are 2600 ms apart and use a delta of 0, so each one must fall where a
		// rotation step has settled, not in the middle of a change.
		for (float rotation : new float[] {35, -25, 0}) {
			player.idle(2600);
			assertEquals(rotation, kid.getRotation(), 0);
		}
	}

	@Test
	public void playFirstTimeShowsTipThenSkipLoadsGame() {
		Player player = menu();
		tap(player, PLAY);
		assertTrue(player.scene() instanceof TipScene);
		tap(player, SKIP);
		assertTrue(Util.isSharedPerferenceExist("skipped", player.activity));
		// Skip to loading takes 2200 ms. Loading to the GAME scene id takes 2100 ms more, and
		// actual play starts 2200 ms after that.
		player.idle(2200);
		assertTrue(player.scene() instanceof LoadingScene);
		Sprite loadbar = Player.get(player.scene(), "loadbarSprite");
		float rotation = loadbar.getRotation();
		player.idle(2100);
		assertTrue(loadbar.getRotation() > rotation);
		// At this point SceneManager already reports GAME while the engine still shows
		// LoadingScene and isGameStarted is false.
		assertEquals(SceneManager.AllScenes.GAME, player.scenes().getCurrentScene());
		assertFalse(player.scenes().isGameStarted);
		player.idle(2200);
		assertTrue(player.scene() instanceof GamePlayScene);
		assertTrue(player.scenes().isGameStarted);
	}

	@Test
	public void tipsButtonShowsTipWithoutSkipAndBackReturns() {
		Player player = menu();
		tap(player, TIPS);
		assertTrue(player.scene() instanceof TipScene);
		// Tips opened from the menu have no Skip, so a tap at Skip's spot changes nothing and
		// stores no preference.
		tap(player, SKIP);
		player.idle(2200);
		assertTrue(player.scene() instanceof TipScene);
		assertFalse(Util.isSharedPerferenceExist("skipped", player.activity));
		tap(player, TIP_BACK);
		assertTrue(player.scene() instanceof MenuScene);
	}

	@Test
	public void moreOpensStorePage() {
		Player player = menu();
		tap(player, MORE);
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Opens the store page for the app's own package.
		assertEquals("market://details?id=com.briravel.slide.intheline", intent.getDataString());
	}

	@Test
	public void exitReleasesMusicAndFinishesSoTheNextStartSignsInAgain() {
		Player player = menu();
		tap(player, EXIT);
		assertTrue(player.activity.isFinishing());
		assertNull(Util.mediaPlayerBackgroundMusic);
		// Exit removes is_first_Time, so the next launch builds a GameHelper and signs in again.
		assertFalse(Util.isSharedPerferenceExist("is_first_Time", player.activity));
		assertNotNull(new Player().activity.gameHelper);
	}

	@Test
	public void googleButtonOpensLeaderboard() {
		Player player = menu();
		tap(player, GOOGLE);
		Intent intent = shadowOf(player.activity).getNextStartedActivityForResult().intent;
		assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, intent.getAction());
		// The leaderboard id is the literal string the app passes.
		assertEquals("YOUR_LEADERBOARD_ID", intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void soundButtonSwitchesMusicOffAndOn() {
		Player player = menu();
		MenuScene menu = player.scenes().menu;
		tap(player, SOUND);
		// Switching sound off releases the MediaPlayer, not just pauses it. Switching it back on
		// needs looper time before a new player is playing.
		assertNull(Util.mediaPlayerBackgroundMusic);
		assertTrue(menu.soundOffBtn.getSprite().hasParent());
		assertFalse(menu.soundOnBtn.getSprite().hasParent());
		tap(player, SOUND);
		player.idle(100);
		assertTrue(Util.mediaPlayerBackgroundMusic.isPlaying());
		assertTrue(menu.soundOnBtn.getSprite().hasParent());
		assertFalse(menu.soundOffBtn.getSprite().hasParent());
	}

	@Test
	public void playScoresScrollsSpeedsUpAndChangesPath() {
		Player player = game();
		// This drag steers the kid out of the block's path, so play runs on without a game over.
		player.drag(360, CONTROLLER_Y, 610);
		PixelPerfectSprite[] paths = Player.get(GamePlayScene.class, "pathSp");
		int score = score();
		float y = paths[0].getY();
		player.idle(1000);
		assertTrue(score() > score + 50);
		// While speed is 2, the first path scrolls up 2 units per point scored. For example, 60
		// points over the second means y falls by 120.
		assertEquals(-2 * (score() - score), paths[0].getY() - y, 0);
		player.idle(2600);
		// By about 3.6 s into play the speed reaches 3, and the speedUpgrade message shows and
		// rises above y 900.
		assertEquals(3, GamePlayScene.speed);
		Sprite message = ((MenuItem) Player.get(GamePlayScene.class, "speedUpgrade")).getSprite();
		assertTrue(message.hasParent());
		assertTrue(message.getY() < 900);
		player.idle(3000);
		assertFalse(message.hasParent());
		assertFalse(paths[0].hasParent());
		// Once the first path leaves, the next current path is one of indexes 6 to 9.
		assertTrue(GamePlayScene.current >= 6 && GamePlayScene.current <= 9);
		assertTrue(paths[GamePlayScene.current].hasParent());
	}

	@Test
	public void laterPathsComeFromTheFirstSixAndSpeedRisesToFour() {
		Player player = game();
		player.drag(360, CONTROLLER_Y, 610);
		player.idle(13000);
		assertEquals(3, GamePlayScene.speed);
		// After the early paths, the one coming next is taken from indexes 0 to 5 and is placed
		// below the top (y > 0).
		assertTrue(GamePlayScene.next_comming <= 5);
		assertTrue(((PixelPerfectSprite[]) Player.get(GamePlayScene.class, "pathSp"))[GamePlayScene.next_comming].getY() > 0);
		player.idle(1200);
		// Speed moves from 3 to 4 within 1.2 s after the 13 s mark, with the kid still alive.
		assertEquals(4, GamePlayScene.speed);
		assertFalse(GamePlayScene.gameOver);
	}

	@Test
	public void draggingTheControllerSteersTheKidPastTheBlock() {
		Player player = game();
		Sprite handle = Player.get(GamePlayScene.class, "handleSp");
		player.drag(360, CONTROLLER_Y, 610);
		// The kid and the handle move on the drag itself, before any looper time passes.
		assertEquals(546, GamePlayScene.animationKid.getX(), 0);
		assertEquals(546, handle.getX(), 0);
		player.idle(3000);
		assertFalse(GamePlayScene.gameOver);
	}

	@Test
	public void hittingTheBlockEndsTheGame() {
		Player player = game();
		int ads = logs("InterstitialAd");
		player.idle(3000);
		assertTrue(GamePlayScene.gameOver);
		// Each of these must be attached once the game is over.
		for (String item : new String[] {"gameOverBoard", "gameOverMainMenu", "gameOverRestart", "gameOverGooglePlayCup", "largeScoreLabel"}) {
			assertTrue(item, shown(item));
		}
		int score = score();
		assertEquals("" + score, ((org.andengine.entity.text.Text) Player.get(GamePlayScene.class, "largeScoreLabel")).getText());
		player.idle(500);
		// The score is frozen after game over, and game over triggers one more ad load.
		assertEquals(score, score());
		assertEquals(ads + 1, logs("InterstitialAd"));
	}

	@Test
	public void restartAfterGameOverStartsANewRound() {
		Player player = gameOver();
		tap(player, RESTART);
		// Restart works at once: the flag clears, the score resets to 0 and the board goes away.
		// The score only grows again once time passes.
		assertFalse(GamePlayScene.gameOver);
		assertEquals(0, score());
		assertFalse(shown("gameOverBoard"));
		assertTrue(shown("animationKid"));
		player.idle(500);
		assertTrue(score() > 0);
	}

	@Test
	public void mainMenuAfterGameOverShowsMuteIconAndPlayGoesStraightToGame() {
		Player player = menu();
		tap(player, SOUND);
		Util.setSharedPerference("skipped", "skipped", player.activity);
		tap(player, PLAY);
		assertTrue(player.scene() instanceof LoadingScene);
		// 7300 ms covers the 4300 ms to the game plus the 3000 ms until the block hits.
		player.idle(7300);
		assertTrue(GamePlayScene.gameOver);
		tap(player, MAIN_MENU);
		player.idle(500);
		assertEquals(0, score());
		assertTrue(player.scene() instanceof MenuScene);
		// The mute icon chosen before playing is still shown when the menu comes back.
		assertTrue(player.scenes().menu.soundOffBtn.getSprite().hasParent());
		assertFalse(player.scenes().menu.soundOnBtn.getSprite().hasParent());
		tap(player, PLAY);
		// The game scene is already built, so Play goes straight to it with no loading and a fresh
		// round.
		assertTrue(player.scene() instanceof GamePlayScene);
		assertEquals(0, score());
		assertFalse(GamePlayScene.gameOver);
	}

	@Test
	public void cupSubmitsScoreAndOpensLeaderboard() {
		Player player = gameOver();
		tap(player, CUP);
		// The Games stub logs submitScore with the leaderboard id and the score, so this checks
		// the exact score sent.
		assertEquals("submitScore YOUR_LEADERBOARD_ID " + score(), ShadowLog.getLogsForTag("Leaderboards").get(0).msg);
		assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, shadowOf(player.activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void backPausesAndResumesAndPauseRestartStartsANewRound() {
		Player player = game();
		player.back();
		assertTrue(GamePlayScene.gamePaused);
		// Back shows the pause overlay and stops the kid's animation.
		assertTrue(shown("pausebgSprite") && shown("pauseBgSp") && shown("restartOnPauseSp"));
		assertFalse(GamePlayScene.animationKid.isAnimationRunning());
		int score = score();
		player.drag(360, CONTROLLER_Y, 610);
		player.idle(500);
		assertEquals(score, score());
		// While paused, a drag does not move the kid (it stays at its start x of 296), and the
		// score does not grow.
		assertEquals(296, GamePlayScene.animationKid.getX(), 0);
		player.back();
		// A second Back removes every overlay item and restarts the animation and the score.
		assertFalse(GamePlayScene.gamePaused || shown("pausebgSprite") || shown("pauseBgSp") || shown("restartOnPauseSp"));
		assertTrue(GamePlayScene.animationKid.isAnimationRunning());
		player.idle(200);
		assertTrue(score() > score);
		player.back();
		// Back pauses again, and Restart on the pause overlay starts a new round at score 0.
		tap(player, PAUSE_RESTART);
		assertEquals(0, score());
		assertFalse(GamePlayScene.gamePaused || shown("pausebgSprite") || shown("restartOnPauseSp"));
	}

	@Test
	public void backDoesNothingWhileLoadingOrAfterGameOver() {
		Player player = menu();
		Util.setSharedPerference("skipped", "skipped", player.activity);
		tap(player, PLAY);
		// Back is pressed right after Play and again 2200 ms later, both during loading, and
		// neither may show the quit dialog.
		player.back();
		player.idle(2200);
		player.back();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// 2200 plus 5100 ms is the same 7300 ms that leads to game over.
		player.idle(5100);
		assertTrue(GamePlayScene.gameOver);
		player.back();
		assertFalse(GamePlayScene.gamePaused || shown("pausebgSprite"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backOnMenuAsksToQuitAndYesFinishes() {
		Player player = menu();
		player.back();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit", shadowOf(dialog).getTitle());
		assertFalse(player.activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Finishing happens in posted work, so the looper must run briefly after the click.
		player.idle(10);
		assertTrue(player.activity.isFinishing());
	}

	@Test
	public void pauseReleasesMusicAndResumeRestartsItWithVolumeIcon() {
		Player player = menu();
		tap(player, SOUND);
		player.controller.pause();
		assertNull(Util.mediaPlayerBackgroundMusic);
		// Sound was switched off before pausing, yet resume starts new music and shows the
		// sound-on icon.
		player.controller.resume();
		player.idle(100);
		assertTrue(Util.mediaPlayerBackgroundMusic.isPlaying());
		assertTrue(player.scenes().menu.soundOnBtn.getSprite().hasParent());
	}
}
