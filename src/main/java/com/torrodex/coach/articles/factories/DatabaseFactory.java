package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.data.local.AppDatabase;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Supplies the AppDatabase from DatabaseProvider.
 */
public final class DatabaseFactory implements Provider<AppDatabase> {

  /**
   * createDatabase builds the database from the given context. This class keeps no instance
   * between calls.
   */
  public static AppDatabase provideDatabase(Context context) {
    return ProviderUtils.checkNotNull(DatabaseProvider.INSTANCE.createDatabase(context));
  }
}
