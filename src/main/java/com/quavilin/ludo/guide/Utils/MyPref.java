/*
 * Wraps the private "MyPref" SharedPreferences file for string values. apply updates memory at
 * once and saves to disk in the background, so a read right after a set sees the new value.
 */
package com.quavilin.ludo.guide.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPref {

    private final SharedPreferences preferences;

    public MyPref(Context context) {
        preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public String getPref(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setPref(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
