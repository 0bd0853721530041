/*
 * Holds the one shared SettingsBase subclass instance; the private constructor leaves instance as
 * the only object made from this class.
 */
package com.torrodex.coach.articles.singleton;

import com.torrodex.coach.articles.events2.SettingsBase;

public final class SettingsHolder extends SettingsBase {

    public static final SettingsHolder instance = new SettingsHolder();

    private SettingsHolder() {
    }

}
