/*
 * Singleton zero-argument Kotlin lambda whose invoke returns whatever the tracking
 * ServiceLocator's getTracker gives, looked up again on each call.
 */
package com.torrodex.coach.articles.settings4;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.tracking.ServiceLocator;

final class SettingsProvider extends Lambda implements Function0
{
    public static final SettingsProvider INSTANCE = new SettingsProvider();

    SettingsProvider() {super(0);}

    @Override
    public final SettingsStore invoke() {return ServiceLocator.getTracker();}
}
