/*
 * Declares a single asynchronous lookup yielding one reference identifier string.
 */
package com.torrodex.coach.articles.reference

import io.reactivex.Single

interface ReferenceProvider {

    fun getMasterReferenceId(): Single<String>
}
