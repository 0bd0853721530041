/*
 * Supplies the PowerSettingsResolver by passing a Context and the build configuration to
 * StorageModule's provideFirstStorage, the counterpart of the second-storage call in
 * SessionCacheFactory; null results throw NullPointerException.
 */
package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.articles.autostart.PowerSettingsResolver;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SessionDataSourceFactory implements Provider<PowerSettingsResolver> {
  public static PowerSettingsResolver provideSessionDataSource(Context context, BuildConfiguration configuration) {
    return Preconditions.checkNotNull(StorageModule.INSTANCE.provideFirstStorage(context, configuration));

  }
}
