/*
 * Builds lazily created masterref dependencies: a caching source whose remote side is a
 * ReferenceRepository over the search API, and a store backed by private shared preferences.
 * Nothing is constructed until a returned Lazy is first read.
 */
package com.torrodex.coach.articles.masterref

import android.content.Context
import com.torrodex.coach.articles.dc.ReferenceStore
import com.torrodex.coach.articles.dc.SharedPrefsReferenceStore
import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.articles.search.SearchApi
import com.torrodex.coach.articles.reference.ReferenceProvider
import com.torrodex.coach.articles.reference.ReferenceRepository
import kotlin.time.Duration

private fun unwrapApi(lazyRepository: Lazy<ReferenceRepository>): ReferenceProvider {
    return lazyRepository.value
}

fun provideMasterRefSource(
    api: SearchApi,
    localSource: ReferenceStore,
    logger: MessageLogger,
    cacheDuration: Duration,
): Lazy<MasterReferenceSource> {
    // The variable is assigned after lazySource is defined. This works because lazySource only
    // reads it when first accessed, which happens after this function returns.
    lateinit var lazyRepository: Lazy<ReferenceRepository>
    val lazySource = lazy {
        CachingMasterReferenceSource(
            localSource = localSource,
            remoteSource = unwrapApi(lazyRepository),
            cacheDuration = cacheDuration,
            logger = logger,
        )
    }
    lazyRepository = lazy { ReferenceRepository(api) }
    return lazySource
}

fun provideLocalSource(context: Context): Lazy<ReferenceStore> {
    return lazy {
        SharedPrefsReferenceStore(
            context.getSharedPreferences("articles_master_ref", Context.MODE_PRIVATE)
        )
    }
}
