/*
 * Gives read-only access to a prebuilt SQLite file. createDataBase copies the bundled asset into
 * the app's database path unless a file is already there. openDataBase calls it before opening
 * that file, so callers only need openDataBase. The handle stays in myDataBase until close
 * releases it, together with anything the parent helper opened.
 */
package com.adapter;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The recipe database ships as the asset gravy.db and is copied to the app's database path the
 * first time it is needed.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "gravy.db";
    private final Context myContext;
    private SQLiteDatabase myDataBase;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.myContext = context;
    }

    public void createDataBase() throws SQLException {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        // Any existing file is kept as it is, so the asset is copied at most once unless the file
        // is removed.
        if (dbFile.exists()) {
            return;
        }
        dbFile.getParentFile().mkdirs();
        try (InputStream in = myContext.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // Deleting the partial file makes the next call copy again instead of treating a
            // truncated file as finished.
            dbFile.delete();
            throw new SQLException("Error copying database", e);
        }
    }

    public void openDataBase() throws SQLException {
        createDataBase();
        // The file is opened by path rather than through getReadableDatabase, so onCreate and
        // onUpgrade never run for this handle.
        myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
