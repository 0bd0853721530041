/*
 * Declares one asynchronous lookup that yields the resolved link as a String.
 */
package com.torrodex.coach.articles.interactors

import io.reactivex.Single

interface LinkResolver {
    fun resolveLink(link: String): Single<String>
}
