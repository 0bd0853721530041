/*
 * Obtains the PackageManager for a Context through PackageManagerModule, throwing
 * NullPointerException if the module returns null.
 */
package com.torrodex.coach.articles.factories;

import android.content.Context;
import android.content.pm.PackageManager;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PackageManagerFactory implements Provider<PackageManager> {

  public static PackageManager providePackageManager(Context context) {
    return Preconditions.checkNotNull(PackageManagerModule.INSTANCE.providePackageManager(context));
  }
}
