/*
 * PreferenceProperty backed by CrashModule's crash preferences. getPreferences looks them up again
 * on each call and yields null while no app context exists.
 */
package com.torrodex.coach.articles.crashstore;

import android.content.SharedPreferences;

import com.torrodex.coach.articles.prefs2.PreferenceProperty;

public final class SharedPrefsKeyValue extends PreferenceProperty {

    SharedPrefsKeyValue(final String name, final Object defaultValue) {
        super(name, defaultValue);
    }

    @Override
    public SharedPreferences getPreferences() {
        return CrashModule.sharedPrefsOf(CrashModule.instance);
    }

}
