/*
 * Marks whether initialization has happened: either not yet, or done.
 */
package com.torrodex.coach.articles.cache3

enum class LoadState {
    NOT_INITIALIZED,
    INITIALIZED;
}
