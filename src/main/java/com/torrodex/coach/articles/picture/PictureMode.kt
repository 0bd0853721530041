/*
 * Enumerates two picture modes, EMBEDDED and STANDALONE, in that declaration order.
 */
package com.torrodex.coach.articles.picture

enum class PictureMode {
    EMBEDDED, STANDALONE
}
