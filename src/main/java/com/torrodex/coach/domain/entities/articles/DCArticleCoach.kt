package com.torrodex.coach.domain.entities.articles

import com.torrodex.coach.domain.entities.base.DCCoachBasic

/**
 * The coach who wrote an advice; isAvailable tells whether questions can be sent to them.
 */
data class DCArticleCoach(
        val id: String,
        override val name: String,
        override val shortDescription: String,
        override val imageUrl: String,
        val isAvailable: Boolean
) : DCCoachBasic
