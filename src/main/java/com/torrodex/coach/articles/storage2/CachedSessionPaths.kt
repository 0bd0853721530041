/*
 * Returns as title a cached_session folder path under a private directory from Context.getDir,
 * recomputed on each read.
 */
package com.torrodex.coach.articles.storage2

import android.content.Context
import com.torrodex.coach.articles.contract.Titled

class CachedSessionPaths(private val context: Context) : Titled {
    companion object {

    }

    override val title: String
        get() = context.getDir("", Context.MODE_PRIVATE).absolutePath + "/cached_session/"
}
