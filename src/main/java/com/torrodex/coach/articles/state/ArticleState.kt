/*
 * Closed set of article states: Empty carries no data, the other three each carry one Long
 * timestamp.
 */
package com.torrodex.coach.articles.state

sealed class ArticleState {
    object Empty : ArticleState()

    class Elapsed(val timestamp: Long): ArticleState()
    class Remaining(val timestamp: Long): ArticleState()
    class Deadline(val timestamp: Long): ArticleState()
}
