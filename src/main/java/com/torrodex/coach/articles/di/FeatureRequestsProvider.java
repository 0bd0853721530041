/*
 * Dagger-style provider that builds a TitleViewModel: get() takes the Activity from the injected
 * provider and passes it to the static factory, which delegates to FeatureRequestsModule.
 */
package com.torrodex.coach.articles.di;

import android.app.Activity;

import com.torrodex.coach.articles.debug.TitleViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FeatureRequestsProvider implements Provider<TitleViewModel> {
    private final Provider<Activity> activityProvider;

    public FeatureRequestsProvider(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public TitleViewModel get() {
        return provideFeatureRequests(activityProvider.get());
    }

    public static TitleViewModel provideFeatureRequests(Activity activity) {
        // Dagger's checkNotNull throws if the module returns null, so callers never receive a null
        // model.
        return Preconditions.checkNotNull(FeatureRequestsModule.INSTANCE.provide(activity));
    }
}
