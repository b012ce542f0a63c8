/*
 * Loads the two spelling columns from the bundled database through one shared instance bound to
 * the application context. open must run before either read, since getColumn queries the database
 * field that open sets. With no rows, each read gives an empty list.
 */
package com.solvavel.common_spelling_mistakes.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the spelling pairs from the bundled database. Both lists come in _id order, so index i
 * names the same pair in each.
 */
public class DatabaseAccess {
    private static DatabaseAccess instance;
    private final Context context;
    private final DatabaseOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        this.context = context;
        openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * One instance per application.
     */
    public static DatabaseAccess getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Comparing against the application context rebuilds the instance whenever a different
        // application context arrives, so a helper never keeps one it was not made with.
        if (instance == null || instance.context != application) {
            instance = new DatabaseAccess(application);
        }
        return instance;
    }

    public void open() {
        database = openHelper.getWritableDatabase();
    }

    public List<String> getWrongSPelling(String table) {
        return getColumn(table, "wrong_spelling");
    }

    public List<String> getRightSPelling(String table) {
        return getColumn(table, "right_spelling");
    }

    private List<String> getColumn(String table, String column) {
        List<String> list = new ArrayList<>();
        // Only one column is projected, so getString(0) reads it; ordering by _id keeps the two
        // lists aligned.
        Cursor cursor = database.query(table, new String[]{column}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        // The strings are already copied into the list, so the cursor can be released before
        // returning.
        cursor.close();
        return list;
    }
}
