/*
 * Fans cache updates out through three lazily created PaginationRelay instances, one for sports,
 * one for article links keyed by SportItemFactory and one for advices keyed by AdviceKey. Each
 * publish call forwards a key's PaginationState and fromScratch flag to that relay's emit. Each
 * observe call returns that same relay's observeBy stream for a key, so publishers and observers
 * of one list kind meet through one relay.
 */
package com.torrodex.coach.articles.advice3

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.ArticleLink
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.domain.entities.key.AdviceKey
import com.torrodex.coach.articles.keys.SportItemFactory
import com.torrodex.coach.articles.pagination.PaginationRelay
import com.torrodex.coach.articles.pagination.PaginationResponse
import com.torrodex.coach.articles.pagination.PaginationState
import io.reactivex.Flowable

class ArticlePublisher {
    private val sportPublisher by lazy { PaginationRelay<Any, SportType>() }
    private val categoryPublisher by lazy { PaginationRelay<SportItemFactory, ArticleLink>() }
    private val advicePublisher by lazy { PaginationRelay<AdviceKey, Advice>() }

    fun publishAdvices(key: AdviceKey, data: PaginationState<Advice>, fromScratch: Boolean) {
        advicePublisher.emit(key, data, fromScratch)
    }

    fun publishCategories(key: SportItemFactory, data: PaginationState<ArticleLink>, fromScratch: Boolean) {
        categoryPublisher.emit(key, data, fromScratch)
    }

    fun publishSports(data: PaginationState<SportType>, fromScratch: Boolean) {
        sportPublisher.emit(SPORT_KEY, data, fromScratch)
    }

    fun observeAdvices(key: AdviceKey): Flowable<PaginationResponse<Advice>> {
        return advicePublisher.observeBy(key)
    }

    fun observeCategoriesByKey(key: SportItemFactory): Flowable<PaginationResponse<ArticleLink>> {
        return categoryPublisher.observeBy(key)
    }

    fun observeSports(): Flowable<PaginationResponse<SportType>> {
        return sportPublisher.observeBy(SPORT_KEY)
    }

    /**
     * Sports carry no key of their own, so publishSports and observeSports both use this
     * identity-compared instance to reach the same relay entry.
     */
    private companion object {
        // All sports are published under this single key
        val SPORT_KEY = Any()
    }
}
