/*
 * Bundles build-type flags, version, server/region flavor, device details and identifiers into one
 * value. The full version string comes from a resolver supplied by the caller, keyed on hack mode.
 */
package com.torrodex.coach.domain.entities

data class BuildConfiguration(
        val type: Type,
        val version: Version,
        val flavor: Flavor,
        val device: Device,
        val id: String,
        val marketPackageId: String,
        val versionResolver: (hackModeEnabled: Boolean) -> String
) {

    /**
     * Any Throwable from the resolver yields the fixed text "Unknown version" rather than
     * propagating.
     */
    fun getFullVersion(hackModeEnabled: Boolean): String = try {
        versionResolver.invoke(hackModeEnabled)
    } catch (e: Throwable) {
        "Unknown version"
    }

    data class Type(
            val isDebug: Boolean,
            val isDeveloperMode: Boolean,
            val isDeveloperCrashInterceptEnabled: Boolean
    )

    data class Version(
            val name: String,
            val code: Int
    )

    data class Flavor(
            val server: Server,
            val region: Region
    ) {

        enum class Server(val serverName: String) {
            DEV("dev"),
            PREPROD("preprod"),
            PROD("prod")
        }

        enum class Region(val regionName: String) {
            /**
             * This is the only region, so any regionName other than "world" makes the secondary
             * constructor throw.
             */
            WORLD("world")
        }

        /**
         * Names match case-insensitively, so "PROD" and "prod" both give Server.PROD. first throws
         * NoSuchElementException when no entry matches.
         */
        constructor(
                serverName: String,
                regionName: String
        ) : this(
                Server.values().first { it.serverName.equals(serverName, ignoreCase = true) },
                Region.values().first { it.regionName.equals(regionName, ignoreCase = true) }
        )
    }

    data class Device(
            val manufacturer: String,
            val model: String,
            val release: String,
            val version: Int
    )
}
