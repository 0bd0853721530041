/*
 * A coach's profile and brand as a data class, also exposed through DCCoachBasic by mapping its
 * photo and description and joining its names.
 */
package com.torrodex.coach.domain.entities.coaching.common

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.base.DCCoachBasic

/**
 * The coach presenting a program or a session.
 */
data class Coach(
    val coachId: String,
    val firstName: String,
    val lastName: String,
    val photo: String,
    val description: String,
    val brand: DCBrand
) : DCCoachBasic {
    /**
     * The trim drops the space the join leaves when one name is blank: first "" and last "Smith"
     * gives "Smith".
     */
    override val name: String get() = "$firstName $lastName".trim()
    override val shortDescription: String get() = description
    override val imageUrl: String get() = photo
}
