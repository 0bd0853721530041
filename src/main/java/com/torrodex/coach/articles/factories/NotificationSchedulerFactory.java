/*
 * Supplies an AnalyticsTracker by passing the EnvSettings and a Context to ServiceProvider's
 * createAppService. Unlike the notification store factory, the settings come first here, matching
 * that module method's parameter order.
 */
package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.articles.analytics6.AnalyticsTracker;
import com.torrodex.coach.articles.settings.EnvSettings;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NotificationSchedulerFactory implements Provider<AnalyticsTracker> {

  public static AnalyticsTracker provideNotificationScheduler(EnvSettings cfg,
                                                                   Context ctx) {

    return Preconditions.checkNotNull(ServiceProvider.INSTANCE.createAppService(cfg, ctx));
  }

}
