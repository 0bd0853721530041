package com.torrodex.coach.articles.m2

import com.torrodex.coach.articles.g2.d
import com.torrodex.coach.articles.g2.h0

/**
 * Applies the range to the underlying string.
 */
fun y.rangeText(): d = a().l(b())

/**
 * Start comes from h0.h(b()); end is capped at c().length, so a large maxChars stops there.
 */
fun y.takeFirst(maxChars: Int): d {
    val start = h0.h(b())
    val end = minOf(start + maxChars, c().length)
    return a().subSequence(start, end)
}

fun y.takeLast(maxChars: Int): d {
    val end = h0.i(b())
    // Start is floored at 0, so fewer than maxChars characters can come back.
    val start = maxOf(0, end - maxChars)
    return a().subSequence(start, end)
}
