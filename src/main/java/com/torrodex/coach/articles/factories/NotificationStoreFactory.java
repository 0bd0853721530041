/*
 * Supplies the NotificationStore from ServiceProvider's createContextService, which takes the
 * Context before the EnvSettings; a null result throws NullPointerException.
 */
package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.articles.settings.EnvSettings;
import com.torrodex.coach.articles.notifications.NotificationStore;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NotificationStoreFactory implements Provider<NotificationStore> {

  public static NotificationStore provideNotificationStore(Context ctx, EnvSettings cfg) {
    return Preconditions.checkNotNull(ServiceProvider.INSTANCE.createContextService(ctx, cfg));
  }

}
