/*
 * Ties APM cache tracking to a configuration check. register adds the cache listener from the
 * service locator to the fragment listener registry only when both configuration flags are true.
 * unregister clears that listener's cache and then removes it. release runs unregister and then
 * shuts down the analytics tracker. Each dependency is fetched from the service locator on every
 * call rather than kept in a field.
 */
package com.torrodex.coach.articles.apm;

import com.torrodex.coach.articles.analytics.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.preferences2.PreferenceAccessor;
import com.torrodex.coach.articles.services.ServiceLocator;

public final class ApmLifecycleManager implements ApmLifecycle {
    private final PreferenceAccessor getApmConfig() {
        PreferenceAccessor provider = ServiceLocator.getApmConfigurationProvider();
        Intrinsics.checkNotNullExpressionValue(provider, "getApmConfigurationProvider()");
        return provider;
    }

    private final AnalyticsTracker getAnalytics() {
        return ServiceLocator.getAnalyticsTracker();
    }

    private final CacheLifecycleListener getLifecycleListener() {
        CacheLifecycleListener listener = ServiceLocator.getFragmentLifecycleEventListener();
        Intrinsics.checkNotNullExpressionValue(listener, "getFragmentLifecycleEventListener()");
        return listener;
    }

    @Override
    public void register() {
        // When either flag is false nothing is added, and a later unregister still clears the
        // cache and then removes a listener that was never in the set.
        if (this.isApmEnabled()) {
            FragmentListenerRegistry.companion.addListener(this.getLifecycleListener());
        }

    }

    @Override
    public void unregister() {
        this.getLifecycleListener().clearCache();
        FragmentListenerRegistry.companion.removeListener(this.getLifecycleListener());
    }

    @Override
    public void release() {
        this.unregister();
        AnalyticsTracker analytics = this.getAnalytics();
        // The tracker getter has no not-null check, unlike the other two getters, so a missing
        // tracker is simply skipped.
        if (analytics != null) {
            analytics.shutdown();
        }

    }

    /**
     * Both conditions must hold, and the configuration is looked up again for each one.
     */
    public final boolean isApmEnabled() {
        return this.getApmConfig().isConnected() && this.getApmConfig().isFlagged();
    }
}
