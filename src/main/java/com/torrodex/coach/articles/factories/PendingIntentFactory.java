package com.torrodex.coach.articles.factories;

import android.app.PendingIntent;

import com.torrodex.coach.articles.intents.PendingIntentFactorys;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Supplies a PendingIntent from NotificationProvider.
 */
public final class PendingIntentFactory implements Provider<PendingIntent> {

  /**
   * createPendingIntent builds the intent from the PendingIntentFactorys argument alone.
   */
  public static PendingIntent providePendingIntent(PendingIntentFactorys factory) {
    return ProviderUtils.checkNotNull(NotificationProvider.INSTANCE.createPendingIntent(factory));
  }

}
