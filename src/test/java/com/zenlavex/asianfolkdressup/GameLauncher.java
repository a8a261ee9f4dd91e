package com.zenlavex.asianfolkdressup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric, its host here: mvn -B test -Dtest=GameLauncher. Not part of
 * the plain test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void start() {
		// Sends Android log output to the console, so the launch can be followed.
		ShadowLog.stream = System.out;
		// Returns only once the menu scene is up.
		Player player = new Player();
		System.out.println("AsianFolkDressUp: the menu is up, music "
				+ (player.get("music") != null && (Boolean) Player.get(player.get("music"), "mPlaying")
						? "playing" : "off"));
	}
}
