/*
 * Bundles build type, version, flavor and device data, and picks values by server environment. The
 * flavor can be built from a server name, and the version string comes from an injected resolver
 * function.
 */
package com.torrodex.coach.articles.activity3

data class BuildConfiguration (
    val type: Type, // 构建类型
    val version: Version, // 构建版本
    val flavor: Flavor, // 渠道的子类型
    val device: Device,
    val id: String,
    val marketPackageId: String,
    val versionResolver: (Boolean) -> String
) {
    data class Type (
        val isDebug: Boolean,
        val isDeveloperMode: Boolean,
        val isDeveloperCrashInterceptEnabled: Boolean,
    )

     data class Version (
         val name: String,
         val code: Int
     )

    data class Flavor (
        val server: BuildEnvironment
    ) {
        enum class BuildEnvironment (val serverName: String) {
            PREPROD("preprod"),
            PROD("prod")
        }

        /**
         * Matches names ignoring case, so "Prod" gives PROD; a name that matches no entry makes
         * first throw NoSuchElementException.
         */
        constructor(serverName: String) : this(server =
            BuildEnvironment
                .values()
            .first { it.serverName.equals(serverName, true) })
    }

    data class Device (
        val manufacturer: String,
        val model: String,
        val release: String,
        val version: Int
    )

    /**
     * Any exception thrown by the resolver is caught, and "Unknown version" is returned instead.
     */
    fun resolveVersion(hackModeEnabled: Boolean): String {
        return runCatching {
            versionResolver(hackModeEnabled)
        }.getOrDefault("Unknown version")
    }

    /**
     * Only the callback for the current server runs; the other is never invoked.
     */
    fun selectByEnvironment(prodCallback: () -> String, preprodCallback: () -> String): String =
        when (flavor.server) {
            Flavor.BuildEnvironment.PROD -> prodCallback()
            Flavor.BuildEnvironment.PREPROD -> preprodCallback()
        }
}
