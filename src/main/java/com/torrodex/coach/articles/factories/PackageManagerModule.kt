/*
 * Exposes the PackageManager of the given Context so it can be injected.
 */
package com.torrodex.coach.articles.factories

import android.content.Context
import android.content.pm.PackageManager

object PackageManagerModule {
    fun providePackageManager(context: Context): PackageManager {
        return context.packageManager
    }
}
