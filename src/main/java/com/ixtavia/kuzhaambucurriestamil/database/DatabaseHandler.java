/*
 * Owns favorites.db at version 1. onCreate builds both tables the first time the file is opened,
 * and each other method opens the readable or writable database on demand, runs one statement and
 * closes any cursor it made. Favourites go in and come out as Message objects carrying only id,
 * name, image, category and prep time. Notifications are appended with an automatic row id and
 * read back newest first.
 */
package com.ixtavia.kuzhaambucurriestamil.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.adapter.Message;

import java.util.ArrayList;

/**
 * The app's own writable database: the favourite recipes and the notifications the app has
 * posted. Both tables key the recipe by its sno.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favorites.db";
    private static final String TABLE_FAVORITES = "table_favorites";
    private static final String TABLE_NOTIFICATIONS = "table_notifications";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The recipe id, stored as text, is the primary key, so one recipe has at most one
        // favourite row.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (id TEXT PRIMARY KEY, recipe_name TEXT,"
                + " recipe_image TEXT, category_name TEXT, preptime TEXT)");
        // The autoincrement _id grows with each insert, which gives the posting order used to list
        // the newest first.
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " recipe_id INTEGER, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The table name goes into the SQL text, so this only works for a table with an id column,
     * such as the favourites table; the id itself is bound as a parameter. Returns true when one
     * or more rows match.
     */
    public boolean isExist(String table, String id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM " + table + " WHERE id = ?",
                new String[]{id});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public void addOneFavorite(Message message) {
        ContentValues values = new ContentValues();
        values.put("id", String.valueOf(message.getId()));
        values.put("recipe_name", message.getRecipe_name());
        values.put("recipe_image", message.getRecipe_image());
        values.put("category_name", message.getCategory_name());
        values.put("preptime", message.getPreptime());
        // Replacing on conflict makes adding an existing favourite overwrite its row, so repeated
        // adds leave one entry.
        getWritableDatabase().insertWithOnConflict(TABLE_FAVORITES, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteFavorites(Message message) {
        // Deleting an id that is not stored changes nothing and raises no error.
        getWritableDatabase().delete(TABLE_FAVORITES, "id = ?",
                new String[]{String.valueOf(message.getId())});
    }

    public ArrayList<Message> getAllFavorites() {
        ArrayList<Message> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_FAVORITES
                + " ORDER BY CAST(id AS INTEGER)", null);
        while (cursor.moveToNext()) {
            Message message = new Message();
            // Parsing assumes each stored id is an integer string, as addOneFavorite writes it.
            message.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
            message.setRecipe_name(cursor.getString(cursor.getColumnIndex("recipe_name")));
            message.setRecipe_image(cursor.getString(cursor.getColumnIndex("recipe_image")));
            message.setCategory_name(cursor.getString(cursor.getColumnIndex("category_name")));
            message.setPreptime(cursor.getString(cursor.getColumnIndex("preptime")));
            list.add(message);
        }
        cursor.close();
        return list;
    }

    public void addNotification(int recipeId, String content) {
        ContentValues values = new ContentValues();
        values.put("recipe_id", recipeId);
        values.put("content", content);
        getWritableDatabase().insert(TABLE_NOTIFICATIONS, null, values);
    }

    /**
     * The posted notifications, newest first, as messages holding the recipe id and the text.
     */
    public ArrayList<Message> getAllNotifications() {
        ArrayList<Message> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT recipe_id, content FROM "
                + TABLE_NOTIFICATIONS + " ORDER BY _id DESC", null);
        while (cursor.moveToNext()) {
            Message message = new Message();
            // Columns are read by their position in the SELECT list: 0 is recipe_id and 1 is
            // content.
            message.setId(cursor.getInt(0));
            message.setRecipe_name(cursor.getString(1));
            list.add(message);
        }
        cursor.close();
        return list;
    }

    public int getContactsCount() {
        // Counts the rows of the notification table, not the favourites.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_NOTIFICATIONS);
    }
}
