/*
 * Supplies the app's BuildConfiguration to dependency injection as a javax.inject Provider. The
 * release type flags, version, flavor and device details from android.os.Build are built once per
 * provider. Each get() wraps them in a new configuration whose version text is formatted later
 * through L10n.
 */
package com.torrodex.coach.presentation

import android.os.Build
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.presentation.common.resources.L10n
import javax.inject.Inject
import javax.inject.Provider

class BuildConfigurationProvider @Inject constructor(
    private val l10n: L10n
) : Provider<BuildConfiguration> {

    private val type = BuildConfiguration.Type(
        isDebug = false,
        isDeveloperMode = false,
        isDeveloperCrashInterceptEnabled = false
    )

    private val version = BuildConfiguration.Version(
        name = "2.8.0",
        code = 3201
    )

    private val flavor = BuildConfiguration.Flavor(
        serverName = "prod",
        regionName = "world"
    )

    private val device = BuildConfiguration.Device(
        manufacturer = Build.MANUFACTURER,
        model = Build.MODEL,

        release = Build.VERSION.RELEASE,
        version = Build.VERSION.SDK_INT
    )

    /**
     * The resolver lambda captures version and flavor, so callers only choose hack mode and
     * receive the localized string at the moment they call it.
     */
    override fun get() = BuildConfiguration(
        type = type,
        version = version,
        flavor = flavor,

        device = device,

        id = "com.geonaute.geonaute",
        marketPackageId = "com.geonaute.geonaute",

        versionResolver = { hackModeEnabled: Boolean -> fullVersion(version, flavor, hackModeEnabled) }
    )

    /**
     * Chooses the hack-mode or normal format string and fills it with the version name, the code,
     * and the flavor's server and region names joined by L10n, for example 2.8.0 and 3201.
     */
    private fun fullVersion(
        version: BuildConfiguration.Version,
        flavor: BuildConfiguration.Flavor,
        hackModeEnabled: Boolean
    ) = l10n.resolveRawString(
        if (hackModeEnabled)
            R.string.Settings_Home_Section_information_version_hack_mode_format
        else
            R.string.Settings_Home_Section_information_version_format,
        version.name, version.code,
        l10n.concat(flavor.server.serverName, flavor.region.regionName)
    )
}
