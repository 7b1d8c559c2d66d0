/*
 * Initialises FastSave in Application.onCreate, before any activity is created, so getInstance is
 * ready when MainActivity saves its flags.
 */
package com.quavilin.ludo.guide;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

public class LudoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FastSave.init(getApplicationContext());
    }
}
