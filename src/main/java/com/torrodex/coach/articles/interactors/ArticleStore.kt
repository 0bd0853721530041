/*
 * Declares an article content contract. It has two Unit streams that only signal events, a Single
 * content check, a Completable clear and a one-shot list of VendorStatus items.
 */
package com.torrodex.coach.articles.interactors

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.domain.consent.VendorStatus

interface ArticleStore {
    fun refresh()

    fun observeArticles(): Flowable<Unit>

    fun hasContent(): Single<Boolean>

    fun clearContent(): Completable

    fun observeContent(): Flowable<Unit>

    fun loadItems(): Single<List<VendorStatus>>
}
