/*
 * Checks the menu scene and the state loaded at launch, reading private fields through Player,
 * including the stub engine's own fields such as Music's mPlaying, Sound's mPlayed and
 * TextureManager's mTexturesLoaded. Some tests write a row through DBAdapter before the Player is
 * built so that launch reads it; others read back the row the game wrote after Back.
 */
package com.zenlavex.asianfolkdressup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Launch, the saved state, the menu's buttons, the exit dialog and the ads. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private static boolean playing(Player player) {
		return (Boolean) Player.get(player.get("music"), "mPlaying");
	}

	private static boolean shown(Player player, String sprite) {
		return ((Entity) player.get(sprite)).isVisible();
	}

	@Test
	public void launchLoadsEverythingFreesTheSplashAndPlaysMusic() {
		Player player = new Player();
		assertTrue(player.onScene("mSceneMenu"));
		assertTrue(playing(player));
		// Launch leaves the splash atlas unloaded and the menu atlas loaded; with no row stored,
		// the game holds new Saved()'s outfit and no history.
		Set<?> loaded = (Set<?>) Player.get(Player.get(player.get("mEngine"), "mTextureManager"),
				"mTexturesLoaded");
		assertFalse(loaded.contains(player.get("atlasSplash")));
		assertTrue(loaded.contains(player.get("atlasMenu")));
		assertEquals(new Saved().saved, ((Saved) player.get("savedData")).saved);
		assertTrue(((ArrayList<?>) player.get("listHistory")).isEmpty());
	}

	@Test
	public void launchReadsTheSavedRow() {
		Saved saved = new Saved();
		saved.saved = "1,0,0,0,0,0,0,0,0,0,0,0,0,0,0";
		// One comma list of 15 values is read back as one history entry.
		saved.history = "1,2,3,4,0,0,0,0,0,0,0,0,0,0,0";
		saved.musicEnabled = false;
		saved.soundEnabled = false;
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		db.updateData(saved);
		db.close();

		Player player = new Player();
		assertEquals(saved.saved, ((Saved) player.get("savedData")).saved);
		assertEquals(1, ((ArrayList<?>) player.get("listHistory")).size());
		assertFalse(playing(player));
		assertTrue(shown(player, "sprMusicOff") && !shown(player, "sprMusicOn"));
		assertTrue(shown(player, "sprSoundOff") && !shown(player, "sprSoundOn"));
	}

	@Test
	public void musicAndSoundSwitchAndPersistWithTheNextSave() {
		Player player = new Player();
		Object touch = player.get("touch");
		player.tap("sprMusicOn");
		assertFalse(playing(player));
		assertTrue(shown(player, "sprMusicOff"));
		player.tap("sprMusicOff");
		assertTrue(playing(player));
		// Three music taps end with music off, so with sound off too, the row written on Back
		// holds 0 in both columns 3 and 4.
		player.tap("sprMusicOn");

		player.tap("sprSoundOn");
		assertTrue(shown(player, "sprSoundOff"));
		// The Sound stub adds to mPlayed on each play, so an equal count shows that Start made no
		// click.
		int played = (Integer) Player.get(touch, "mPlayed");
		player.tap("sprBtnStart");
		assertEquals(played, Player.get(touch, "mPlayed")); // no click with the sound off
		player.back();

		Cursor cursor = new DBAdapter(player.game).open().getAll();
		cursor.moveToFirst();
		assertEquals(0, cursor.getInt(3));
		assertEquals(0, cursor.getInt(4));
		cursor.close();
	}

	@Test
	public void zenlaVexOpensTheDeveloperPage() {
		Player player = new Player();
		player.tap("sprZenlaVex");
		Intent intent = shadowOf(player.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("play.google.com", intent.getData().getHost());
	}

	@Test
	public void backOnTheMenuAsksBeforeExiting() {
		Player player = new Player();
		// Back on the menu only asks; the negative button keeps the activity, and the positive one
		// finishes it and leaves one stored row.
		player.back();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Sure to Exit?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		player.idle();
		assertFalse(dialog.isShowing());
		assertFalse(player.game.isFinishing());

		player.back();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
				.performClick();
		player.idle();
		assertTrue(player.game.isFinishing());
		assertEquals(1, new DBAdapter(player.game).open().getAll().getCount());
	}

	@Test
	public void bannerIsRefreshedByOneTimer() {
		Player player = new Player();
		Object timer = player.get("timerAdsBanner");
		assertNotNull(timer);
		// 46 seconds of looper time drive the stub engine's 16 ms ticks. A timer that never fired
		// would show about 46 seconds passed, so a value under 2 with the flag clear means it was
		// reset within the last two seconds. One update handler means the timer was registered
		// once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
		assertFalse((Boolean) Player.get(timer, "mTimerCallbackTriggered"));
		assertTrue((Float) Player.get(timer, "mSecondsPassed") < 2);
		assertEquals(1, ((ArrayList<?>) Player.get(player.get("mEngine"), "mUpdateHandlers")).size());
	}
}
