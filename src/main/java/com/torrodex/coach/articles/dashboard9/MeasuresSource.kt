/*
 * Exposes one Measures stream as the read-only source property.
 */
package com.torrodex.coach.articles.dashboard9

import io.reactivex.Flowable

interface MeasuresSource {
    val source: Flowable<Measures>
}
