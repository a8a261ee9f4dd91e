/*
 * Stores one set of game settings in a SQLite table: a saved string, a history string, and music
 * and sound flags kept as 0 or 1 integers. A nested SQLiteOpenHelper creates the table on first
 * use. When the version changes, it drops and recreates the table, discarding any stored data.
 * Callers must call open() before getAll() or updateData(), because both use the database handle
 * that open() sets, and call close() when finished.
 */
package com.zenlavex.asianfolkdressup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class
DBAdapter
{
	public static final String COL_ID = "id";
    public static final String COL_SAVED = "saved";
    public static final String COL_HISTORY = "history";
    public static final String COL_MUSIC = "music";
    public static final String COL_SOUND = "sound";
    
    private static final String DB_NAME = "asianfolkdressup.db";
    private static final String DB_TABLE = "dressup_table";
    /**
     * This value is passed to the helper, so raising it triggers onUpgrade, which wipes the table.
     */
    private static int DB_VERSION = 1;
    private static final String DATABASE_CREATE = "create table if not exists " + DB_TABLE +
			"(" + 
			COL_ID + " integer primary key autoincrement, " +
			COL_SAVED + " text, " +
			COL_HISTORY + " text, " +
			COL_MUSIC + " integer, " +
			COL_SOUND + " integer" +
			");";

    private final Context context; 
    
    private SQLiteDatabase db;
    private DatabaseHelper DBHelper;

    public DBAdapter(Context ctx) 
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
        
    private static class DatabaseHelper extends SQLiteOpenHelper 
    {
        public DatabaseHelper(Context context) 
        {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) 
        {
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, 
        int newVersion) 
        {        	
            // Dropping instead of migrating means an upgrade loses the stored settings.
            db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
            onCreate(db);
        }
    }    
    
    //---opens the database---
    public DBAdapter open() throws SQLException 
    {
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---    
    public void close() 
    {
        DBHelper.close();
    }
    
    //---get all data---
    public Cursor getAll()
    {
        return db.query(DB_TABLE, new String[] {
        		COL_ID,
        		COL_SAVED,
        		COL_HISTORY,
        		COL_MUSIC,
        		COL_SOUND
        		}, 
                        null,
                        null,
                        null, 
        		null, 
        		null);
    }
    
    //---update data---    
    public void updateData(Saved saved)
    {
    	ContentValues initialValues = new ContentValues();
		initialValues.put(COL_SAVED, saved.saved);
		initialValues.put(COL_HISTORY, saved.history);
		// The columns are integers, so each boolean is written as 1 for true and 0 for false.
		initialValues.put(COL_MUSIC, (saved.musicEnabled?1:0));
		initialValues.put(COL_SOUND, (saved.soundEnabled?1:0));
    	// The query is used only for its row count: an empty table gets an insert, and otherwise
    	// the existing data is updated instead of another row being added.
    	Cursor c = getAll();
    	if (c.getCount() == 0)
    	{
			// The cursor is closed on each branch before the write, so it is not left open.
			c.close();
			db.insert(DB_TABLE, null, initialValues);
    	}
    	else
    	{
			c.close();
	    	db.update(DB_TABLE, initialValues, "" , null);
    	}
    }
}
