/*
 * Zero-argument function that fetches the PreferenceAccessor from ServiceLocator. AppLaunchTracker
 * passes its single INSTANCE to LazyKt.lazy, so the lookup waits until launch settings are first
 * read.
 */
package com.torrodex.coach.articles.applaunch;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.locator.ServiceLocator;
import com.torrodex.coach.articles.preferences2.PreferenceAccessor;

final class AppLaunchConfigProvider extends Lambda implements Function0
{
    public static final AppLaunchConfigProvider INSTANCE;

    @Override
    public final PreferenceAccessor invoke()
    {
        return ServiceLocator.getPreferenceAccessor();
    }

    AppLaunchConfigProvider()
    {
        super(0);
    }

    static
    {
        AppLaunchConfigProvider provider = new AppLaunchConfigProvider();
        INSTANCE = provider;
    }
}
