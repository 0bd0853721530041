package com.torrodex.coach.domain.entities.coaching.common

/**
 * Who wrote a coaching content, with a link to them.
 */
data class Author(val name: String, val url: String)
