/*
 * Supplies a RemoteConfig by passing the EnvSettings to ServiceProvider's createEnvService; a null
 * result throws NullPointerException instead of being returned.
 */
package com.torrodex.coach.articles.factories;

import com.torrodex.coach.articles.config.RemoteConfig;
import com.torrodex.coach.articles.settings.EnvSettings;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NotificationBuilderFactory implements Provider<RemoteConfig> {

  public static RemoteConfig provideNotificationBuilder(EnvSettings cfg) {
    return Preconditions.checkNotNull(ServiceProvider.INSTANCE.createEnvService(cfg));
  }

}
