/*
 * Wraps one private preferences file named pref_manager. Each int, boolean and version accessor
 * opens it with connectDB, reads or puts, then commits with closeDB. So every such call writes
 * synchronously, even a read.
 */
package com.solvavel.common_spelling_mistakes.Helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {
    private static final String PREFS_NAME = "pref_manager";
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;

    public SharedPreferenceManager(){}
    public SharedPreferenceManager(Context context){
        this.context = context;
    }
    /**
     * Each call makes a new editor, and puts count only if closeDB commits that same editor.
     */
    public void connectDB() {
        prefs = this.context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void closeDB(){
        editor.commit();
    }

    public void setInt(String key,int value){
        connectDB();
        editor.putInt(key, value);
        closeDB();
    }

    public int getInt(String key){
        connectDB();
        int pref_var = prefs.getInt(key,0);
        closeDB();
        return pref_var;
    }
    /**
     * Same as getInt, but returns -1 for a missing key, so an absent value can be told apart from
     * a stored 0.
     */
    public int getInt1(String key){
        connectDB();
        int pref_var = prefs.getInt(key,-1);
        closeDB();
        return pref_var;
    }


    public void setBoolean(String key,boolean value){
        connectDB();
        editor.putBoolean(key, value);
        closeDB();
    }
    public boolean getBoolean(String key){
        connectDB();
        boolean prefs_boolean = prefs.getBoolean(key,false);
        closeDB();
        return prefs_boolean;
    }

    /**
     * A missing key reads as 1, which DatabaseOpenHelper compares with its database version.
     */
    public int getVersion(String key){
        connectDB();
        int pref_var = prefs.getInt(key,1);
        closeDB();
        return pref_var;
    }

    public void setVersion(String key,int value){
        connectDB();
        editor.putInt(key, value);
        closeDB();
    }

    /**
     * Uses the prefs and editor from an earlier connectDB and does not commit. The value is stored
     * only when closeDB later commits that same editor.
     */
    public void setString(String key,String value){
        editor.putString(key, value);
    }

    public String getString(String key){
        return prefs.getString(key, "");
    }

    public void setLong(String key,long value){
        editor.putLong(key,value);
    }
    public long getLong(String key){
        return  prefs.getLong(key,0);
    }


}
