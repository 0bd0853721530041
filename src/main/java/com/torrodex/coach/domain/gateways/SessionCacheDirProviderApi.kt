/*
 * Gives the path of the session cache directory as a string.
 */
package com.torrodex.coach.domain.gateways


interface SessionCacheDirProviderApi {
    fun getDir(): String
}
