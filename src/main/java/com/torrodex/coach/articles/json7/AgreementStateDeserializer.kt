/*
 * Turns the current token's text into a StdAgreementState by comparing it with the rawValue of
 * ACCEPTED, REJECTED and PENDING in turn. Any other text becomes UNKNOWN, so a new server value
 * does not fail the whole parse.
 */
package com.torrodex.coach.articles.json7

import com.torrodex.coach.sportstrackingdata.entities.user.agreement.StdAgreementState
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class AgreementStateDeserializer : StdDeserializer<StdAgreementState>(StdAgreementState::class.java) {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): StdAgreementState {
        val text = p.text
        return when (text) {
            // The comparison is exact string equality, so text that differs only in case or
            // surrounding whitespace falls through to UNKNOWN.
            StdAgreementState.ACCEPTED.rawValue -> StdAgreementState.ACCEPTED
            StdAgreementState.REJECTED.rawValue -> StdAgreementState.REJECTED
            StdAgreementState.PENDING.rawValue -> StdAgreementState.PENDING
            else -> StdAgreementState.UNKNOWN
        }
    }
}
