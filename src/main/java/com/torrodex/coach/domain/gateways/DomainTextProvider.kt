/*
 * Gives the domain layer its text groups, general strings, personalized session strings and vocal
 * feedback strings, each returned directly rather than as a stream.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.texts.GeneralStrings
import com.torrodex.coach.domain.entities.texts.PersonalizedSessionStrings
import com.torrodex.coach.domain.entities.texts.VocalFeedbackStrings

interface DomainTextProvider {
    fun getGeneralStrings(): GeneralStrings
    fun getPersonalizedExcerciceStrings(): PersonalizedSessionStrings
    fun getVocalFeedbackStrings(): VocalFeedbackStrings
}
