package com.torrodex.coach.domain.articles

/**
 * A sport as the advice service knows it: its name, id and uid.
 */
data class DCArticleBrand(val name: String, val id: String, val uid: String?)
