package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.articles.analytics6.AnalyticsTracker;
import com.torrodex.coach.articles.settings.EnvSettings;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Supplies an AnalyticsTracker from ServiceProvider.
 */
public final class NotificationSchedulerFactory implements Provider<AnalyticsTracker> {

  /**
   * Takes cfg before ctx, the reverse of NotificationStoreFactory. createAppService receives them
   * in this same order, so swapping them here means swapping them in the call too.
   */
  public static AnalyticsTracker provideNotificationScheduler(EnvSettings cfg,
                                                                   Context ctx) {

    return ProviderUtils.checkNotNull(ServiceProvider.INSTANCE.createAppService(cfg, ctx));
  }

}
