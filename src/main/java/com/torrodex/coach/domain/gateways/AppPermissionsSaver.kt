/*
 * Keeps two separate asked-once flags for each permission string, one plain and one native, each
 * with its own getter and setter.
 */
package com.torrodex.coach.domain.gateways


interface AppPermissionsSaver {
    fun isAskedOnce(permission: String): Boolean
    fun isAskedOnceNative(permission: String): Boolean
    fun setAskedOnce(permission: String, asked: Boolean)
    fun setAskedOnceNative(permission: String, asked: Boolean)
}
