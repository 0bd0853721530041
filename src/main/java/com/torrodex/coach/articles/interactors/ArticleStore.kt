package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.consent.VendorStatus
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i

/**
 * Contract for article content; callers get content presence, clearing and vendor status lists.
 */
interface ArticleStore {
    fun refresh()

    fun observeArticles(): i<Unit>

    fun hasContent(): b0<Boolean>

    fun clearContent(): b

    fun observeContent(): i<Unit>

    fun loadItems(): b0<List<VendorStatus>>
}
