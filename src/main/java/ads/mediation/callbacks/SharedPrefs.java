/*
 * Reads and writes typed values in one private preferences file named after the app's package,
 * which is fetched from App.instance on every call. Each put commits synchronously. Each getter
 * returns a fixed default when the key is absent: 0 for numbers, "" for strings, or the default
 * the caller passes.
 */
package ads.mediation.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.quadarex.tianqi.App;

public class SharedPrefs {
    public static SharedPrefs instance;
    public String packageName;

    public SharedPrefs() {
        // App.instance must be set before the first getInstance call, because the constructor
        // reads its package name.
        this.packageName = App.instance.getPackageName();
    }

    public static SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }


    //保存long
    public void putLong(String key, Long value) {
        SharedPreferences.Editor editor = App.instance.getSharedPreferences(packageName,
                Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        // commit writes to disk on the calling thread and returns whether it succeeded; that
        // result is not checked here.
        editor.commit();
    }

    public  boolean getBoolean(String key, boolean defaultBoolean) {
        SharedPreferences sp = App.instance.getSharedPreferences(packageName,
                Context.MODE_PRIVATE);
        return  sp.getBoolean(key, defaultBoolean);
    }


    //获取int
    public int getInt(String key) {
        SharedPreferences sp = App.instance.getSharedPreferences(packageName,
                Context.MODE_PRIVATE);
        // Returns 0 for an absent key, which cannot be told apart from a stored 0.
        return sp.getInt(key, 0);
    }

    //获取long
    public long getLong(String key) {
        SharedPreferences sp = App.instance.getSharedPreferences(packageName,
                Context.MODE_PRIVATE);
        return sp.getLong(key, 0);
    }

    public String getStringWithDefault(String key, String defValue) {
        SharedPreferences sp = App.instance.getSharedPreferences(packageName,
                Context.MODE_PRIVATE);

        // Unlike getString, this lets the caller choose the default returned for a missing key.
        return sp.getString(key, defValue);
    }

    public String getString(String key) {
        SharedPreferences sp = App.instance.getSharedPreferences(packageName,
                Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = App.instance.getSharedPreferences(packageName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    //保存int
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = App.instance.getSharedPreferences(packageName,
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = App.instance.getSharedPreferences(packageName,
                Context.MODE_PRIVATE).edit();
        editor.putString(key,value);
        editor.commit();
    }
}
