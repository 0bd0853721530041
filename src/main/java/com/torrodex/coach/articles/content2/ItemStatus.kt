/*
 * Status values for content items, with one grouping check.
 */
package com.torrodex.coach.articles.content2

enum class ItemStatus {
    ACTIVE,
    DELETE,
    ARCHIVE,
    BETA,
    EDITION;

    /**
     * True only for ACTIVE and BETA.
     */
    fun isActiveOrBeta(): Boolean {
        return this == ACTIVE || this == BETA
    }
}
