/*
 * Base SQLite helper whose own onCreate and onUpgrade do nothing; subclasses change the schema
 * through upgrade and execute instead. Each write method (execute, insertRecord, updateRecord and
 * deleteRecord) opens the writable database, runs one operation and closes the database. It then
 * calls the subclass's copyDatabase, and prints any exception from either step instead of throwing
 * it. Reads go through query, and selectRecords and selectSingleRecord turn cursor rows into maps
 * from column name to string value.
 */
package com.cydatec.androidconsumer.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class NDBHelper extends SQLiteOpenHelper {

    static String tag = "NDBHelper";
    /**
     * Kept for subclasses; DbHelper resolves its file paths from it.
     */
    public Context context;

    public NDBHelper(Context context, String DBNAME, int version) {
        // Passing null as the cursor factory gives the default cursors.
        super(context, DBNAME, null, version);
        this.context = context;
    }

    public void execute(String stmt) {
        SQLiteDatabase s = getWritableDB();
        try {
            s.execSQL(stmt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The database is closed even when the statement fails, and copyDatabase still runs
            // afterwards.
            s.close();
        }

        try {
            copyDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * synchronized, so only one thread at a time is inside getWritableDatabase on this helper.
     */
    private synchronized SQLiteDatabase getWritableDB() {
        return getWritableDatabase();
    }

    public Cursor query(String stmt) {
        SQLiteDatabase s = getReadableDB();
        Cursor c = null;
        try {
            c = s.rawQuery(stmt, null);
            // Places the cursor before the first row so callers can begin with moveToFirst or
            // moveToNext.
            c.moveToPosition(-1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            s.close();
        }

        return c;
    }

    private synchronized SQLiteDatabase getReadableDB() {
        return getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public abstract void upgrade(int level);

    /**
     * Doubles single quotes so the text can go inside a quoted SQL literal; the HTML entity &#039;
     * also becomes a doubled quote, and &amp; becomes &. A null input gives null.
     */
    public static String getDBStr(String str) {
        String DBStr = null;
        if (str != null)
            DBStr = str.replaceAll("'", "''");
        if (DBStr != null)
            DBStr = DBStr.replaceAll("&#039;", "''");
        if (DBStr != null)
            DBStr = DBStr.replaceAll("&amp;", "&");
        return DBStr;
    }

    public abstract void copyDatabase();

    public long insertRecord(String table, String nullColumnHack, ContentValues cv) {
        // Stays -1 if insert throws; SQLiteDatabase.insert also returns -1 itself when the row is
        // not inserted.
        long id = -1;
        SQLiteDatabase db = getWritableDB();
        try {
            id = db.insert(table, nullColumnHack, cv);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        try {
            copyDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    public int updateRecord(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Holds the number of affected rows, not an id; -1 means the update threw.
        int id = -1;
        SQLiteDatabase db = getWritableDB();
        try {
            id = db.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        try {
            copyDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    public int deleteRecord(String table, String whereClause, String[] whereArgs) {
        // Holds the number of deleted rows; -1 means the delete threw.
        int id = -1;
        SQLiteDatabase db = getWritableDB();
        try {
            id = db.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        try {
            copyDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    public ArrayList<HashMap<String, String>> selectRecords(String qry, String[] selectionArgs) {
        Cursor c = null;
        try {
            c = query(qry);
            ArrayList<HashMap<String, String>> data = null;
            // Returns null, not an empty list, when the query fails or yields no rows.
            if (c != null && c.moveToFirst()) {
                data = new ArrayList<HashMap<String, String>>();
                do {
                    HashMap<String, String> hm = new HashMap<String, String>();
                    for (int i = 0; i < c.getColumnCount(); i++)
                        hm.put(c.getColumnName(i), c.getString(i));
                    data.add(hm);
                } while (c.moveToNext());
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The cursor is closed on every path unless query returned null.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    public HashMap<String, String> selectSingleRecord(String qry, String[] selectionArgs) {
        Cursor c = null;
        try {
            c = query(qry);
            HashMap<String, String> hm = null;
            // Only the first row is read, and null is returned when there is no row.
            if (c != null && c.moveToFirst()) {
                hm = new HashMap<String, String>();
                for (int i = 0; i < c.getColumnCount(); i++)
                    hm.put(c.getColumnName(i), c.getString(i));
            }

            return hm;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }
}
