package com.torrodex.coach.articles.m2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

/**
 * Applies the range to the underlying string.
 */
fun y.rangeText(): AnnotatedString = a().l(b())

/**
 * Start comes from TextRange.h(b()); end is capped at c().length, so a large maxChars stops there.
 */
fun y.takeFirst(maxChars: Int): AnnotatedString {
    val start = TextRange.h(b())
    val end = minOf(start + maxChars, c().length)
    return a().subSequence(start, end)
}

fun y.takeLast(maxChars: Int): AnnotatedString {
    val end = TextRange.i(b())
    // Start is floored at 0, so fewer than maxChars characters can come back.
    val start = maxOf(0, end - maxChars)
    return a().subSequence(start, end)
}
