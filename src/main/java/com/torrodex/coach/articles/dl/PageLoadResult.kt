package com.torrodex.coach.articles.dl

enum class PageLoadResult {
    /**
     * The page loaded and more items may still follow.
     */
    @Suppress("unused")
    SUCCESS_NORMAL,

    /** The whole content is already loaded, no more items to load. */
    @Suppress("unused")
    SUCCESS_PAGINATION_END,

    /** An error occurred. */
    @Suppress("unused")
    ERROR,
}
