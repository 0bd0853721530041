package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.data.local.AppDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the AppDatabase from DatabaseProvider.
 */
public final class DatabaseFactory implements Provider<AppDatabase> {

  /**
   * createDatabase builds the database from the given context. This class keeps no instance
   * between calls.
   */
  public static AppDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNull(DatabaseProvider.INSTANCE.createDatabase(context));
  }
}
