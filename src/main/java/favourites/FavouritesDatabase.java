/*
 * Stores favourite locations in one SQLite table, "locations", behind a process-wide singleton.
 * open() must be called before delete, getAll or insert. While the database is not open those
 * calls do nothing, and getAll returns an empty list. close() drops the handle so a later open()
 * gets a fresh writable one. open, insert, delete and getAll are synchronized on the single
 * instance.
 */
package favourites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Very simple database wrapper for favourite locations.
 */
public class FavouritesDatabase extends SQLiteOpenHelper {

    private static FavouritesDatabase instance;

    /**
     * The application context is used, so the singleton does not keep the first caller's activity.
     * Later calls return the same object whatever context they pass.
     */
    public static synchronized FavouritesDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new FavouritesDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private FavouritesDatabase(Context context) {
        // This is schema version 1. Raising the number makes onUpgrade run on existing database
        // files.
        super(context, "favourite_locations", null, 1);
    }

    /**
     * Null until open() runs and null again after close(). Every data method checks it before use.
     */
    private SQLiteDatabase database;

    public synchronized void delete(FavouriteLocation value) {
        if (database != null && database.isOpen()) {
            database.delete("locations", "_id = ?", new String[]{value.getRowIdText()});
        }
    }

    public synchronized List getAll() {
        ArrayList elements = new ArrayList();
        if (database != null && database.isOpen()) {
            Cursor c = this.database.query("locations", null,
                    null, null, null, null, "name COLLATE NOCASE ASC");
            if (c.moveToFirst()) {
                do {
                    FavouriteLocation location = new FavouriteLocation(c.getString(c.getColumnIndex("name")));
                    location.setRowId(c.getLong(c.getColumnIndex("_id")));
                    location.setLongitude(c.getDouble(c.getColumnIndex("longitude")));
                    location.setLatitude(c.getDouble(c.getColumnIndex("latitude")));
                    // A NULL elevation column becomes "Unknown" through
                    // FavouriteLocation.setElevation.
                    location.setElevation(c.getString(c.getColumnIndex("elevation")));
                    location.setThumbnail(c.getBlob(c.getColumnIndex("thumbnail")));
                    elements.add(location);
                } while (c.moveToNext());
            }
            c.close();
        }
        return elements;
    }

    @Override
    public void close() {
        super.close();
        // Clearing the field makes the next open() fetch a new handle instead of reusing the
        // closed one.
        this.database = null;
    }

    /**
     * _id is never written, so SQLite assigns a new one on every insert. The object's rowId is set
     * to it, so a later delete finds the new row.
     */
    public synchronized void insert(FavouriteLocation value) {
        ContentValues cv = new ContentValues();
        cv.put("name", value.getName());
        cv.put("latitude", value.getLatitude());
        cv.put("longitude", value.getLongitude());
        cv.put("elevation", value.getElevation());
        cv.put("thumbnail", value.getThumbnail());
        if (database != null && database.isOpen()) {
            // SQLiteDatabase.insert returns -1 on failure, and that -1 then becomes the row id.
            value.setRowId(database.insert("locations", null, cv));
        }
    }

    public synchronized void open() {
        if (database == null) {
            database = getWritableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE locations("
                + "_id INTEGER PRIMARY KEY,"
                + "name TEXT,"
                + "latitude REAL,"
                + "longitude REAL,"
                + "elevation TEXT,"
                + "thumbnail BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // An upgrade drops the table, so all saved favourites are lost whenever the version
        // changes.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS locations");
        onCreate(sqLiteDatabase);
    }
}
