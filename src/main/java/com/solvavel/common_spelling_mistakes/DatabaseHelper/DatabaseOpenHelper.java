/*
 * Opens the bundled spelling_mistakes.db through SQLiteAssetHelper. When the stored version lags
 * DATABASE_VERSION, it forces the asset copy to replace the installed database.
 */
package com.solvavel.common_spelling_mistakes.DatabaseHelper;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.solvavel.common_spelling_mistakes.Helper.SharedPreferenceManager;

public class DatabaseOpenHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "spelling_mistakes.db";
    private static final int DATABASE_VERSION = 1;
    SharedPreferenceManager sharedPreferenceManager;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        sharedPreferenceManager = new SharedPreferenceManager(context);
        int mDbVersion = sharedPreferenceManager.getVersion("db_CSM");
        // getVersion defaults to 1, so on a first run 1 < 1 fails and nothing is forced. Raising
        // DATABASE_VERSION to 2 forces one upgrade and then stores 2.
        if (mDbVersion < DATABASE_VERSION) {
            // force an upgrade or not depending on the change
            setForcedUpgrade(DATABASE_VERSION);

            sharedPreferenceManager.setVersion("db_CSM",DATABASE_VERSION);
        }
    }
}
