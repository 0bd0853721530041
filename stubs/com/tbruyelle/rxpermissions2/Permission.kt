// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.Permission (not served by Maven Central): the answer for one permission, or for several combined.
package com.tbruyelle.rxpermissions2

class Permission(
    @JvmField val name: String,
    @JvmField val granted: Boolean,
    @JvmField val shouldShowRequestPermissionRationale: Boolean = false
) {
    internal constructor(permissions: List<Permission>) : this(
        permissions.joinToString { it.name },
        permissions.all { it.granted },
        permissions.any { !it.granted && it.shouldShowRequestPermissionRationale }
    )

    override fun toString() = "Permission(name=$name, granted=$granted, rationale=$shouldShowRequestPermissionRationale)"
}
