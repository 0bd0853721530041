package com.torrodex.coach.articles.favorites6

import com.torrodex.coach.articles.favorites3.FavoritePreview
import com.torrodex.coach.articles.kz0.b
import com.torrodex.coach.articles.optional.Maybe
import com.torrodex.coach.articles.s21.a
import com.torrodex.coach.articles.s21.i

/**
 * Abstraction to transmit [FavoritePreview] sequences to subscribers through out the service
 */
class PreviewPublisher {

    /**
     * Wrapping in Maybe lets the empty signal travel through the same subject as real lists.
     */
    private val subject = b.E1<Maybe<List<FavoritePreview>>>()

    fun emitEmpty() {
        subject.accept(Maybe.empty())
    }

    fun emit(previews: List<FavoritePreview>) {
        subject.accept(Maybe.of(previews))
    }

    /**
     * The isPresent test must come before get(), which needs a present value.
     */
    fun observePreviews(): i<List<FavoritePreview>> =
        subject.s1(a.LATEST).t0()
            .d0 { it.isPresent }
            .A0 { it.get() }
}
