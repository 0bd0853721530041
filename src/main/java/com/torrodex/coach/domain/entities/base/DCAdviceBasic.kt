package com.torrodex.coach.domain.entities.base

/**
 * What a list or carousel shows of an advice (article): its id, title and picture.
 */
interface DCAdviceBasic {
    val adviceUid: String
    val title: String
    val photo: String
}
