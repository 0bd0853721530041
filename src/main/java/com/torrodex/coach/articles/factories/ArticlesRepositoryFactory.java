/*
 * Supplies an ItemQuery by forwarding the build configuration, the two endpoint objects, the
 * feature wrapper and the SchedulersWrapper to AnalyticsModule's provideAnalyticsTracker, then
 * null-checking what comes back.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.data.analytics.di.AnalyticsModule;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.analytics3.AdjustFeature;
import com.torrodex.coach.data.analytics.endpoints.BatchEndpoint;
import com.torrodex.coach.data.analytics.endpoints.FirebaseEndpoint;
import com.torrodex.coach.articles.contract.ItemQuery;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ArticlesRepositoryFactory implements Provider<ItemQuery> {

  /**
   * Nothing is transformed here: each argument goes straight to the module in declaration order,
   * so any change to the module's parameter list has to be mirrored in this signature.
   */
  public static ItemQuery provideArticlesRepository(BuildConfiguration conf,
                                                    FirebaseEndpoint fabricSupplier,
                                                    BatchEndpoint userSpectrum,
                                                    AdjustFeature adjustManagerWrapper,
                                                    SchedulersWrapper clock) {
    // checkNotNull returns the tracker itself when it is non-null and throws NullPointerException
    // otherwise.
    return Preconditions.checkNotNull(
        AnalyticsModule.INSTANCE.provideAnalyticsTracker(
            conf,
            fabricSupplier,
            userSpectrum,
            adjustManagerWrapper,
            clock
        )
    );
  }

}
