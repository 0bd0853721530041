package com.torrodex.coach.presentation.common

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

/**
 * Where the app's Glide setup keeps its images on disk. The app uses Glide's default disk cache
 * (see [GlideApp]), so this is Glide's own cache folder inside the app's cache dir.
 */
object DCGlideModule {

    /**
     * The folder of Glide's disk cache; deleting it empties the image cache.
     */
    fun getGlideCacheDir(context: Context): File =
        Glide.getPhotoCacheDir(context) ?: File(context.cacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)
}
