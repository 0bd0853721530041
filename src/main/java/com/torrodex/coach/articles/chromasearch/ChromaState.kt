/*
 * Outcomes ChromaSearcher reports: searching in progress, success or failure.
 */
package com.torrodex.coach.articles.chromasearch

enum class ChromaState {
    CHROMA_SEARCHING,
    SUCCESS,
    FAIL
}
