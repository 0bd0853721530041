package com.torrodex.coach.domain.entities.base

import java.io.Serializable

/**
 * What a screen shows of a coach: name, short description (the job) and picture.
 */
interface DCCoachBasic : Serializable {
    val name: String
    val shortDescription: String
    val imageUrl: String
}
