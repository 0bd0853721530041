/*
 * Abstraction for asynchronously obtaining the master reference ID as a string.
 */
package com.torrodex.coach.articles.masterref

import io.reactivex.Single

interface MasterReferenceSource {

    fun getMasterReferenceId(): Single<String>
}
