/*
 * Checks Continue and the History viewer, and that outfits survive a restart. A restart is
 * modelled by building a new Player, which launches a fresh activity that reads the stored row
 * again. save enters through Start, picks one image and taps Save, ending on the menu.
 */
package com.zenlavex.asianfolkdressup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Continue and History, and the saved outfits they rest on across restarts. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	private Player player = new Player();

	@SuppressWarnings("unchecked")
	private ArrayList<int[]> history() {
		return (ArrayList<int[]>) player.get("listHistory");
	}

	private String counter() {
		return (String) Player.get(player.get("text"), "mText");
	}

	private void save(int category, int image) {
		player.tap("sprBtnStart");
		// Categories above 6 start at y 480 or lower, off the 480-high screen, so the left list is
		// scrolled up first.
		if (category > 6)
			player.drag(30, 460, 40);
		player.choose(category, image);
		player.tap("sprIconSave");
	}

	@Test
	public void continueRestoresEveryItemOfTheLastOutfit() {
		player.tap("sprBtnStart");
		player.drag(30, 460, 40);
		player.choose(13, 2);
		player.choose(8, 1);
		player.back();

		player = new Player();
		player.tap("sprBtnContinue");
		assertTrue(player.onScene("mScene"));
		assertEquals(2, player.item(13).index);
		assertEquals(1, player.item(8).index);
		assertTrue(player.shown(8));
		assertFalse(player.shown(6) || player.shown(7));
	}

	@Test
	public void historyShowsNavigatesLoadsAndRemovesEntries() {
		// With an empty history, History toasts instead of opening.
		player.tap("sprBtnHistory");
		assertEquals("No History Saved!", ShadowToast.getTextOfLatestToast());
		save(6, 1);
		save(8, 2);
		save(5, 3);

		player.tap("sprBtnHistory");
		assertTrue(player.onScene("mScene"));
		assertEquals("1 / 3", counter());
		assertEquals(1, player.item(6).index);
		assertTrue(player.shown(6) && !player.shown(8));
		// Prev from the first of 3 wraps to the last, and Next from the last wraps back to 1.
		player.tap("sprBtnPrev");
		assertEquals("3 / 3", counter());
		assertEquals(3, player.item(5).index);
		player.tap("sprBtnNext");
		assertEquals("1 / 3", counter());

		// Removing the first entry shows the long dress after it as it was saved.
		player.tap("sprBtnRemove");
		assertEquals("1 / 2", counter());
		assertEquals(2, player.item(8).index);
		assertTrue(player.shown(8) && player.shown(0));
		assertFalse(player.shown(6) || player.shown(7));

		player.tap("sprBtnNext");
		// Loading an entry turns the viewer into the dress-up scene: Save comes back and Load
		// hides.
		player.tap("sprBtnLoad");
		assertTrue(((Entity) player.get("sprIconSave")).isVisible());
		assertFalse(((Entity) player.get("sprBtnLoad")).isVisible());
		assertEquals(3, player.item(5).index);
		assertTrue(player.shown(6) && !player.shown(8));
		player.back();

		player.tap("sprBtnHistory");
		player.tap("sprBtnRemove");
		assertEquals("1 / 1", counter());
		// Removing the only entry toasts and returns to the menu.
		player.tap("sprBtnRemove");
		assertEquals("All History Removed!", ShadowToast.getTextOfLatestToast());
		assertTrue(player.onScene("mSceneMenu"));
	}

	@Test
	public void historyComesBackAfterARestart() {
		save(6, 1);
		// Each entry is kept as an int array and comes back equal, in the order saved, after every
		// restart.
		int[] first = history().get(0);
		player = new Player();
		assertEquals(1, history().size());
		assertArrayEquals(first, history().get(0));

		save(8, 2);
		int[] second = history().get(1);
		player = new Player();
		assertEquals(2, history().size());
		assertArrayEquals(first, history().get(0));
		assertArrayEquals(second, history().get(1));
	}
}
