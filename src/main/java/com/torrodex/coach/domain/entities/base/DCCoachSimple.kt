package com.torrodex.coach.domain.entities.base

/**
 * A coach known only by the basic fields, as stored with a coached activity.
 */
data class DCCoachSimple(
        override val name: String,
        override val shortDescription: String,
        override val imageUrl: String
) : DCCoachBasic {

    companion object {
        @JvmStatic
        fun coachOf(name: String, job: String, photo: String) = DCCoachSimple(name, job, photo)
    }
}
