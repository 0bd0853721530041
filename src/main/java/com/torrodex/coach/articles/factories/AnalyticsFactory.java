package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.articles.channels.ChannelNames;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Supplies ChannelNames from NotificationProvider.
 */
public final class AnalyticsFactory implements Provider<ChannelNames> {

  /**
   * createChannelNames builds the names from the given context alone.
   */
  public static ChannelNames provideAnalytics(Context context) {
    return ProviderUtils.checkNotNull(NotificationProvider.INSTANCE.createChannelNames(context));
  }

}
