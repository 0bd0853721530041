/*
 * Supplies ChannelNames that NotificationProvider creates from a Context; a null result becomes a
 * NullPointerException instead of reaching the caller.
 */
package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.articles.channels.ChannelNames;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Provider<ChannelNames> {

  public static ChannelNames provideAnalytics(Context context) {
    return Preconditions.checkNotNull(NotificationProvider.INSTANCE.createChannelNames(context));
  }

}
