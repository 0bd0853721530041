/*
 * Supplies the AppDatabase. get() reads a Context from the injected provider and passes it to
 * provideDatabase, which asks DatabaseProvider to create the database and throws
 * NullPointerException on a null result.
 */
package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.data.local.AppDatabase;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Provider<AppDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Nothing is cached here; each get() call reaches DatabaseProvider again with a freshly
    // obtained Context.
    return provideDatabase(contextProvider.get());
  }

  public static AppDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNull(DatabaseProvider.INSTANCE.createDatabase(context));
  }
}
