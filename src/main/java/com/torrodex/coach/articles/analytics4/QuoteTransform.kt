/*
 * Wraps a string in single quotes, so abc becomes 'abc'.
 */
package com.torrodex.coach.articles.analytics4

private object QuoteTransform : (String) -> CharSequence {
    override fun invoke(it: String) = "'$it'"
}
