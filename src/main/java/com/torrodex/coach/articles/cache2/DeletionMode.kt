/*
 * Enumerates three deletion modes, NONE, FREE and MANUAL, which carry no data.
 */
package com.torrodex.coach.articles.cache2

enum class DeletionMode {

    NONE,

    FREE,

    MANUAL
}
