/*
 * Produces a PendingIntent by giving the PendingIntentFactorys helper to NotificationProvider's
 * createPendingIntent; a null intent throws NullPointerException rather than being handed out.
 */
package com.torrodex.coach.articles.factories;

import android.app.PendingIntent;

import com.torrodex.coach.articles.intents.PendingIntentFactorys;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PendingIntentFactory implements Provider<PendingIntent> {

  public static PendingIntent providePendingIntent(PendingIntentFactorys factory) {
    return Preconditions.checkNotNull(NotificationProvider.INSTANCE.createPendingIntent(factory));
  }

}
