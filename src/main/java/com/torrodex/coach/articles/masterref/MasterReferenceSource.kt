package com.torrodex.coach.articles.masterref

import com.torrodex.coach.articles.screens.Single

/**
 * Source of the master reference ID, delivered once through a Single.
 */
interface MasterReferenceSource {

    fun getMasterReferenceId(): Single<String>
}
