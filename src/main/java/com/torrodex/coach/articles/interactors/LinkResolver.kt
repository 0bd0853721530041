package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.s21.b0

/**
 * Maps a stored link to the form callers should open; implementations may return it unchanged.
 */
interface LinkResolver {
    fun resolveLink(link: String): b0<String>
}
