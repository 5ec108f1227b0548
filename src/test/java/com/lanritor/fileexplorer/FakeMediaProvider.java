/*
 * A content provider backed by one SQLite files table held in memory, so queries sent to it run as
 * real SQL. Tests add rows through addFile. The provider's insert, update and delete change
 * nothing and return null or 0.
 */
package com.lanritor.fileexplorer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Test stand-in for the device's media provider (authority "media"): one in-memory files table
 * that the explorer's MediaStore queries run against as they are.
 */
public class FakeMediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null);
        // The column names are the MediaStore names that the queries select and filter on.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER,"
                + " date_modified INTEGER, mime_type TEXT)");
        return true;
    }

    /**
     * Reads _size from the file on disk, so the file should be written first, or its length counts
     * as 0. date_modified is fixed at 0.
     */
    void addFile(String path, String mimeType) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("_size", new java.io.File(path).length());
        values.put("date_modified", 0);
        values.put("mime_type", mimeType);
        db.insert("files", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored: every query runs on the files table, with no group by or having.
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
