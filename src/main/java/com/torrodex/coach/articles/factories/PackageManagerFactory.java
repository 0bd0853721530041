package com.torrodex.coach.articles.factories;

import android.content.Context;
import android.content.pm.PackageManager;

import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Supplies the Android PackageManager.
 */
public final class PackageManagerFactory implements Provider<PackageManager> {

  /**
   * The manager is obtained through PackageManagerModule rather than read from the context here.
   */
  public static PackageManager providePackageManager(Context context) {
    return ProviderUtils.checkNotNull(PackageManagerModule.INSTANCE.providePackageManager(context));
  }
}
