package com.torrodex.coach.articles.shops

import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.s21.b0

interface ShopsContract {
    fun getShopsSportConfiguration(sportId: Int): b0<Maybe<ShopsSportConfiguration>>
    /**
     * The Int in the pair is the level, 1 or 3, of the returned list.
     */
    fun getCategoriesForLevel(sportId: Int, dcmLevel: Int): b0<Pair<Int, List<ShopsCategory>>>
}
