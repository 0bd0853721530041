/*
 * Declares an internal object with no members and no state.
 */
package com.torrodex.coach.articles.placeholder2

internal object Placeholder
