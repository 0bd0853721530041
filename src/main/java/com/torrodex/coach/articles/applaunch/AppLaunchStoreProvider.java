/*
 * Zero-argument function returning the ApmLogger from ServiceLocator. AppLaunchTracker wraps its
 * single INSTANCE in LazyKt.lazy, so the lookup is deferred until the value is first requested.
 */
package com.torrodex.coach.articles.applaunch;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.torrodex.coach.articles.locator.ServiceLocator;
import com.torrodex.coach.articles.apmlogging.ApmLogger;

final class AppLaunchStoreProvider extends Lambda implements Function0
{
    public static final AppLaunchStoreProvider INSTANCE;

    @Override
    public final ApmLogger invoke()
    {
        return ServiceLocator.getApmLogger();
    }

    AppLaunchStoreProvider()
    {
        super(0);
    }

    static
    {
        AppLaunchStoreProvider provider = new AppLaunchStoreProvider();
        INSTANCE = provider;
    }
}
