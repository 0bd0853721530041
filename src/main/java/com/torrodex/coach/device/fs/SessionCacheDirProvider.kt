/*
 * Builds a session cache folder path under a private app directory from Context.getDir, which
 * creates that directory if needed; the inner folder is only named, with a trailing slash, not
 * created.
 */
package com.torrodex.coach.device.fs

import android.content.Context
import com.torrodex.coach.domain.gateways.SessionCacheDirProviderApi
import javax.inject.Inject

class SessionCacheDirProvider @Inject constructor(private val context: Context) : SessionCacheDirProviderApi {

    override fun getDir(): String = (context.getDir(CACHE_DIR_NAME, Context.MODE_PRIVATE).absolutePath + SLASH + SESSION_CACHE_DIR_NAME + SLASH)

    companion object {
        private const val CACHE_DIR_NAME = ""
        private const val SLASH = "/"
        private const val SESSION_CACHE_DIR_NAME = "cached_session"
    }
}
