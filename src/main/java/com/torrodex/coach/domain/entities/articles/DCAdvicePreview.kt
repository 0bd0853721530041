package com.torrodex.coach.domain.entities.articles

import com.torrodex.coach.domain.entities.base.DCAdviceBasic

/**
 * An advice known by its uid, title and picture only, as a session lists it.
 */
data class DCAdvicePreview(override val adviceUid: String, override val title: String, override val photo: String) : DCAdviceBasic
