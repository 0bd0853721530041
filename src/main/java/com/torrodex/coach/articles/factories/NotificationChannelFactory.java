package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.crash2.CrashReporter;
import com.torrodex.coach.articles.settings.EnvSettings;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Supplies a CrashReporter from ServiceProvider.
 */
public final class NotificationChannelFactory implements Provider<CrashReporter> {

  /**
   * Only the EnvSettings is needed, and createConfigService builds the reporter from it.
   */
  public static CrashReporter provideNotificationChannel(EnvSettings cfg) {
    return ProviderUtils.checkNotNull(ServiceProvider.INSTANCE.createConfigService(cfg));
  }

}
