/*
 * Checks that DBAdapter keeps one saved-state row: the first updateData inserts it and the second
 * overwrites it, so getAll counts 1 and shows the later values.
 */
package com.zenlavex.asianfolkdressup;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {
	@Test
	public void updateDataInsertsTheFirstRowThenOverwritesIt() {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		Saved saved = new Saved();
		db.updateData(saved);
		saved.history = "1,2";
		saved.soundEnabled = false;
		db.updateData(saved);

		Cursor cursor = db.getAll();
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("1,2", cursor.getString(2));
		// Booleans are stored as 1 or 0: musicEnabled keeps its starting value, while soundEnabled
		// was set false.
		assertEquals(1, cursor.getInt(3));
		assertEquals(0, cursor.getInt(4));
		cursor.close();
		db.close();
	}
}
