/*
 * Key-value storage in one private SharedPreferences file. put picks the typed setter from the
 * value's runtime class, and get picks the typed getter from the default's class, so a key must be
 * read with a default of the same type it was written with.
 */
package com.example.zzproduct.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.zzproduct.app.AppApplication;

/**
 * Desc 本地存储
 */
public class SPUtils {
    private static final String FILE_NAME = "zzproduct";

    private static SharedPreferences sp() {
        // The file is looked up from the application context on every call, so the application
        // must already be created.
        return AppApplication.applictionContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Float or Double, is stored as its toString text. A null
            // value is stored as an empty string.
            editor.putString(key, object == null ? "" : object.toString());
        }
        // apply writes to disk asynchronously, but later reads see the new value at once.
        editor.apply();
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static Object get(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sp().getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp().getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp().getLong(key, (Long) defaultObject);
        }
        // Any default that is not a Boolean, Integer or Long, including null, is read as a String.
        // A default of another type fails the cast here.
        return sp().getString(key, (String) defaultObject);
    }

    /**
     * Opens the same file name through the caller's context instead of the application's.
     */
    public static void remove(Context context, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
