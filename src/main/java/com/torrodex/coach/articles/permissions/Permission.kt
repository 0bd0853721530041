package com.torrodex.coach.articles.permissions

/**
 * Wrapper system permission state class
 * @property isGranted true is permissions is granted, else false
 * @property shouldShowRationale true if rationale requested, else false
 * @property name permission name
 */
class Permission(
    private val name: String,
    internal val granted: Boolean,
    private val shouldShowRequestPermissionRationale: Boolean
) {
    /**
     * Read-only views of the constructor flags, so a Permission cannot change after it is created.
     */
    val isGranted: Boolean get() = granted
    val shouldShowRationale: Boolean get() = shouldShowRequestPermissionRationale


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Permission) return false

        // The private name still takes part in equality, so results for different permissions are
        // never equal even with identical flags.
        if (name != other.name) return false
        if (granted != other.granted) return false
        if (shouldShowRequestPermissionRationale != other.shouldShowRequestPermissionRationale) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Booleans hash as 1 or 0 to stay consistent with equals.
        result = 31 * result + (if (granted) 1 else 0)
        result = 31 * result + (if (shouldShowRequestPermissionRationale) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DCPermission(name=$name, granted=$granted, shouldShowRequestPermissionRationale=$shouldShowRequestPermissionRationale)"
    }


}
