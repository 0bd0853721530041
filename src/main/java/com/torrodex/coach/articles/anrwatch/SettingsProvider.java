/*
 * Zero-argument lambda singleton that supplies the AnrToggle from AppModules.getModel(), used as
 * the lazy initializer for AnrWatchdog's settings.
 */
package com.torrodex.coach.articles.anrwatch;

import com.torrodex.coach.articles.anr.AnrToggle;
import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.models.AppModules;

final class SettingsProvider extends Lambda implements Function0 {
    public static final SettingsProvider INSTANCE = new SettingsProvider();

    SettingsProvider() {
        super(0);
    }

    @Override
    public final AnrToggle invoke() {
        return AppModules.getModel();
    }
}
