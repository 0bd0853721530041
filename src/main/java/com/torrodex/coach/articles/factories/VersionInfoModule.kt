/*
 * Assembles the BuildConfiguration from fixed build values plus the running device's details. It
 * also supplies a version-text function that captures the TextFormatter, version and flavor. That
 * function is called later with a hack-mode flag, which picks one of two localized format strings.
 */
package com.torrodex.coach.articles.factories

import android.os.Build
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.common.TextFormatter
import com.geonaute.geonaute.R

object VersionInfoModule {

    fun provideBuildConfiguration(l10n: TextFormatter): BuildConfiguration {
        val type = BuildConfiguration.BuildType(false, false, false)
        val version = BuildConfiguration.BuildVersion("2.27.0", 3315)
        // The flavor is built from "prod"; its server value is what AnalyticsModule compares
        // against PROD and what the version text shows.
        val flavor = BuildConfiguration.BuildFlavor("prod")
        return BuildConfiguration(
            type = type,
            version = version,
            flavor = flavor,
            device = BuildConfiguration.BuildDevice(
                manufacturer = Build.MANUFACTURER,
                model = Build.MODEL,
                androidVersion = Build.VERSION.RELEASE,
                androidSdk = Build.VERSION.SDK_INT
            ),
            packageNameProd = "com.geonaute.geonaute",
            packageNameDevelop = "com.geonaute.geonaute",
            formatVersionText = { hackMode ->
                formatVersionText(
                    l10n,
                    version = version,
                    flavor = flavor,
                    hackMode = hackMode
                )
            }
        )
    }

    private fun formatVersionText(
        l10n: TextFormatter,
        version: BuildConfiguration.BuildVersion,
        flavor: BuildConfiguration.BuildFlavor,
        hackMode: Boolean
    ): String {
        // Arguments are passed in this order: version name, version code, then the flavor's server
        // run through formatArgs, so both format strings must take them in that order. For
        // example, hackMode false with version 2.27.0 and code 3315 fills the plain version format
        // with those two values first.
        return l10n.getStringHtml(
            if (hackMode) R.string.Settings_Home_Section_information_version_hack_mode_format
            else R.string.Settings_Home_Section_information_version_format,
            version.versionName,
            version.versionCode,
            l10n.formatArgs(arrayOf<Any>(flavor.server))
        )
    }
}
