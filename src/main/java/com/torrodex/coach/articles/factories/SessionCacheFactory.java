/*
 * Supplies the PowerSaveModeChecker by passing a Context and the build configuration to
 * StorageModule's provideSecondStorage. A null result throws NullPointerException instead of being
 * returned.
 */
package com.torrodex.coach.articles.factories;

import android.content.Context;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.articles.autostart.PowerSaveModeChecker;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SessionCacheFactory implements Provider<PowerSaveModeChecker> {

  public static PowerSaveModeChecker provideSessionCache(Context context, BuildConfiguration configuration) {
    return Preconditions.checkNotNull(StorageModule.INSTANCE.provideSecondStorage(context, configuration));
  }

}
