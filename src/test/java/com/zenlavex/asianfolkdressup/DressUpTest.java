/*
 * Drives the dress-up scene with Player's simulated taps, drags and Back key, then reads the
 * game's private fields by reflection and the stored row. The left list picks a category from 0 to
 * 13 and that category's right list picks an image; an item's index and the visibility of its
 * spriteCustom show what is worn.
 */
package com.zenlavex.asianfolkdressup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The dress-up screen: Start, categories, choosing, hiding, scrolling, Random, Save, Back. */
@RunWith(RobolectricTestRunner.class)
public class DressUpTest {
	private final Player player = new Player();

	private BaseRectangle left(int category) {
		return ((AsianFolkDressUp.Icon) player.get("iconLeft")).sprite[category];
	}

	private BaseRectangle right(int category, int image) {
		return ((AsianFolkDressUp.Icon[]) player.get("iconRight"))[category].sprite[image];
	}

	private BaseRectangle sprite(String name) {
		return (BaseRectangle) player.get(name);
	}

	/**
	 * Reads one column of the single stored row: column 1 holds the current outfit and column 2
	 * the saved history, each as comma-separated image indices.
	 */
	private String savedRow(int column) {
		Cursor cursor = new DBAdapter(player.game).open().getAll();
		cursor.moveToFirst();
		String value = cursor.getString(column);
		cursor.close();
		return value;
	}

	@Test
	public void startGivesANewOutfitEvenAfterALongDress() {
		player.tap("sprBtnStart");
		player.drag(30, 460, 40); // the long dress is further down the left list
		player.choose(8, 1);
		player.back();

		// Start must reset every item to image 0 and the left list to y 60, even when the last
		// outfit wore the long dress (8), which hides top 6 and bottom 7.
		player.tap("sprBtnStart");
		assertTrue(player.onScene("mScene"));
		for (int i = 0; i < 14; i++)
			assertEquals(0, player.item(i).index);
		assertFalse(player.shown(8));
		assertTrue(player.shown(6) && player.shown(7));
		assertTrue(((AsianFolkDressUp.Icon) player.get("iconLeft")).visible);
		assertEquals(60, left(0).getY(), 0);

		// The new outfit is saved without the long dress and comes back without it.
		player.back();
		player.tap("sprBtnContinue");
		assertFalse(player.shown(8));
		assertTrue(player.shown(6) && player.shown(7));
	}

	@Test
	public void categoryShowsItsRightListAndTheHideIconWhereAllowed() {
		player.tap("sprBtnStart");
		// Category 5 offers hiding, so its hide icon takes the first right slot at y 60.
		player.tap(left(5));
		assertTrue(((AsianFolkDressUp.Icon[]) player.get("iconRight"))[5].visible);
		assertTrue(sprite("sprIconHidden").isVisible());
		assertEquals(60, sprite("sprIconHidden").getY(), 0);
		assertEquals(left(5).getY(), sprite("sprSelectedLeft").getY(), 0);
		assertEquals(right(5, 0).getY(), sprite("sprSelectedRight").getY(), 0);

		player.tap(left(2));
		assertTrue(((AsianFolkDressUp.Icon[]) player.get("iconRight"))[2].visible);
		assertFalse(((AsianFolkDressUp.Icon[]) player.get("iconRight"))[5].visible);
		assertFalse(sprite("sprIconHidden").isVisible());
	}

	@Test
	public void choosingTopOrBottomAndLongDressExcludeEachOther() {
		player.tap("sprBtnStart");
		player.choose(6, 3);
		assertEquals(3, player.item(6).index);
		assertTrue(player.shown(6));

		// Category 8 sits at y 540, below the 480-high screen, and Player.tap rejects off-screen
		// sprites, hence the drag.
		player.drag(30, 460, 40);
		player.choose(8, 2);
		assertEquals(2, player.item(8).index);
		assertTrue(player.shown(8));
		assertFalse(player.shown(6) || player.shown(7));

		player.choose(7, 4);
		assertTrue(player.shown(7));
		assertFalse(player.shown(8));
	}

	@Test
	public void hideIconHidesTheSelectedItem() {
		player.tap("sprBtnStart");
		player.tap(left(5));
		player.tap("sprIconHidden");
		assertFalse(player.shown(5));
		assertEquals(sprite("sprIconHidden").getY(), sprite("sprSelectedRight").getY(), 0);
	}

	@Test
	public void listsScrollWithinTheirBounds() {
		player.tap("sprBtnStart");
		// Left icons are 60 apart, from 60 for category 0 to 840 for category 13, so dragging up
		// 420 puts 13 in the bottom slot at 420.
		player.drag(30, 460, 40);
		assertEquals(420, left(13).getY(), 0);
		player.drag(30, 300, 100); // the last icon already sits at the bottom
		assertEquals(420, left(13).getY(), 0);
		player.drag(30, 40, 470); // would take the first icon below its top slot
		// A drag past a bound is dropped, not clamped: 430 down would put icon 0 at 70, so it
		// stays at -360, while exactly 420 down brings it back to 60.
		assertEquals(-360, left(0).getY(), 0);
		player.drag(30, 40, 460);
		assertEquals(60, left(0).getY(), 0);

		player.tap(left(5));
		// The hide icon (60) and image 0 (108) move together, so a 300 drag up shifts both by 300.
		player.drag(294, 400, 100);
		assertEquals(108 - 300, right(5, 0).getY(), 0);
		assertEquals(60 - 300, sprite("sprIconHidden").getY(), 0);
		player.drag(294, 100, 500); // the hide icon would pass its top slot
		assertEquals(60 - 300, sprite("sprIconHidden").getY(), 0);
	}

	@Test
	public void randomDressesEitherALongDressOrTopAndBottom() {
		player.tap("sprBtnStart");
		int changed = 0;
		// Summing indices over ten taps checks that at least one random pick was not image 0.
		for (int n = 0; n < 10; n++) {
			player.tap("sprIconRandom");
			boolean longDress = (Boolean) player.get("longDressVisible");
			assertEquals(longDress, player.shown(8));
			assertEquals(!longDress, player.shown(6) && player.shown(7));
			for (int i = 0; i < 14; i++)
				changed += player.item(i).index;
		}
		assertTrue(changed > 0);
	}

	@Test
	public void saveKeepsTheOutfitWithAScreenshotAndAnInterstitial() {
		player.tap("sprBtnStart");
		player.choose(5, 4);
		player.tap("sprIconSave");

		assertTrue(player.onScene("mSceneMenu"));
		@SuppressWarnings("unchecked")
		ArrayList<int[]> history = (ArrayList<int[]>) player.get("listHistory");
		assertEquals(1, history.size());
		assertEquals("0,0,0,0,0,4,0,0,0,0,0,0,0,0,0", savedRow(2));
		File[] shots = new File(Environment.getExternalStorageDirectory(), "AsianFolkDressUp").listFiles();
		assertEquals(1, shots.length);
		assertTrue(shots[0].getName().startsWith("Asian_Folk_DressUp_") && shots[0].length() > 0);
		assertEquals("Screenshot: " + shots[0].getPath() + " taken!", ShadowToast.getTextOfLatestToast());
		// The stub interstitial records show only after a posted loadAd callback has made it
		// ready, so the ad was requested before Save.
		assertTrue((Boolean) Player.get(player.get("interstitialAds"), "shown"));
	}

	@Test
	public void backSavesTheOutfitAndReturnsToTheMenu() {
		player.tap("sprBtnStart");
		player.choose(2, 4);
		// Back saves the outfit to column 1 without Save; category 2 with image 4 lands at
		// position 2.
		player.back();
		assertTrue(player.onScene("mSceneMenu"));
		assertEquals("0,0,4,0,0,0,0,0,0,0,0,0,0,0,0", savedRow(1));
	}
}
