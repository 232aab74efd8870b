package com.jaldafen.bhagvadgomandal;

import android.app.Application;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Named by the manifest. Prefs (EasyPrefs) must be set up before any screen reads its cache.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.initPrefs(this);
    }
}
