package com.torrodex.coach.articles.di;

import android.app.Activity;

import com.torrodex.coach.articles.debug.TitleViewModel;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

public final class FeatureRequestsProvider implements Provider<TitleViewModel> {
    /**
     * The module's result goes through ProviderUtils.checkNotNull before it is returned.
     */
    public static TitleViewModel provideFeatureRequests(Activity activity) {
        return ProviderUtils.checkNotNull(FeatureRequestsModule.INSTANCE.provide(activity));
    }
}
