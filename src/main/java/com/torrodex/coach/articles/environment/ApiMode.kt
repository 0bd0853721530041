/*
 * Enumerates the two API modes, LEGACY and WONDER, as a closed set.
 */
package com.torrodex.coach.articles.environment

enum class ApiMode {
    LEGACY, WONDER;
}
