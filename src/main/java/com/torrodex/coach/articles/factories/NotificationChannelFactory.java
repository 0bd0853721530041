/*
 * Supplies a CrashReporter built by ServiceProvider's createConfigService from the EnvSettings,
 * rejecting a null result with NullPointerException.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.crash2.CrashReporter;
import com.torrodex.coach.articles.settings.EnvSettings;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NotificationChannelFactory implements Provider<CrashReporter> {

  public static CrashReporter provideNotificationChannel(EnvSettings cfg) {
    return Preconditions.checkNotNull(ServiceProvider.INSTANCE.createConfigService(cfg));
  }

}
