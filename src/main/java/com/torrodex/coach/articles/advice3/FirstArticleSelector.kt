package com.torrodex.coach.articles.advice3

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.domain.entities.key.AdviceKey
import io.reactivex.Maybe
import com.torrodex.coach.domain.utils.Pair

/**
 * Emits the advice of the first pair whose key has a non-empty category id, or completes empty.
 */
object FirstArticleSelector {
    /**
     * An empty list, or one whose keys all have empty category ids, gives Maybe.empty. That lets
     * the caller's network fallback run.
     */
    operator fun invoke(articlesPairs: List<Pair<AdviceKey, Advice>>): Maybe<Advice> =
        articlesPairs.firstOrNull { it.first.categoryId.isNotEmpty() }?.second
            ?.let { Maybe.just(it) } ?: Maybe.empty<Advice>()
}
