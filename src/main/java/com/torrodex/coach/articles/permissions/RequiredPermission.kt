package com.torrodex.coach.articles.permissions

/**
 * Wrapper system permission state class to provide [Permission] state
 * @property required is permission required or not
 * @property permission [Permission] state wrapper
 */
class RequiredPermission(
    val required: Boolean,
    val permission: Permission?
) {
    /**
     * False when permission is null, so a missing state never asks for a rationale.
     */
    fun needsRationale(): Boolean = permission?.shouldShowRationale == true

    /**
     * A permission that is not required is always satisfied, even when permission is null. A
     * required one needs a non-null, granted permission.
     */
    fun isSatisfied(): Boolean = !required || (permission?.isGranted == true)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequiredPermission) return false

        if (required != other.required) return false
        if (permission != other.permission) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (required) 1 else 0
        result = 31 * result + (permission?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PermissionWrapper(required=$required, permission=$permission)"
    }
}
