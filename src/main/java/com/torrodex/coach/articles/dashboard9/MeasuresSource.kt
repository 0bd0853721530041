package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.s21.i

/**
 * Single stream of measures for consumers that do not care where they come from.
 */
interface MeasuresSource {
    val source: i<Measures>
}
