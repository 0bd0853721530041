/*
 * Shop lookups per sport: an optional sport configuration, and a numbered category list for a
 * level.
 */
package com.torrodex.coach.articles.shops

import com.torrodex.coach.articles.optional.Maybe
import io.reactivex.Single

interface ShopsContract {
    fun getShopsSportConfiguration(sportId: Int): Single<Maybe<ShopsSportConfiguration>>
    fun getCategoriesForLevel(sportId: Int, dcmLevel: Int): Single<Pair<Int, List<ShopsCategory>>>
}
