package com.torrodex.coach.articles.reference

import com.torrodex.coach.articles.screens.Single

internal interface ReferenceProvider {

    /**
     * Emits the id of the master reference.
     */
    fun getMasterReferenceId(): Single<String>
}
