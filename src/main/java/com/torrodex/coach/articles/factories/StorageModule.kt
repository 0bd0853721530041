/*
 * Creates two helpers from the same context and build configuration: provideFirstStorage yields a
 * PowerSettingsResolver and provideSecondStorage a PowerSaveModeChecker. Each call builds a new
 * instance.
 */
package com.torrodex.coach.articles.factories

import android.content.Context
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.autostart.PowerSaveModeChecker
import com.torrodex.coach.articles.autostart.PowerSettingsResolver

object StorageModule {
    fun provideFirstStorage(
        context: Context,
        buildConfiguration: BuildConfiguration
    ) = PowerSettingsResolver(context, buildConfiguration)

    fun provideSecondStorage(
        context: Context,
        buildConfiguration: BuildConfiguration
    ) = PowerSaveModeChecker(context, buildConfiguration)
}
