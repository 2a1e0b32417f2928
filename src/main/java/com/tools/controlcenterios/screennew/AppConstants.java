package com.tools.controlcenterios.screennew;

import android.util.Log;

import settings.AppSettingsHolder;

/**
 * Constants of the recording start screen: the same preferences file and settings holder as
 * AdCache.
 */
public final class AppConstants {
    public static final String prefsName = AdCache.prefsName;
    public static AppSettingsHolder settingsHolder = AdCache.settingsHolder;

    public static void logValue(String name, String value) {
        Log.d(name, value);
    }
}
