/*
 * Turns a JSON string into a StdAgreementState by matching the token text against the rawValue of
 * ACCEPTED, REJECTED and PENDING.
 */
package com.torrodex.coach.sportstrackingdata.parser.transformers

import com.torrodex.coach.sportstrackingdata.entities.user.agreement.StdAgreementState
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

class StdAgreementStateDeserializer : StdDeserializer<StdAgreementState>(StdAgreementState::class.java) {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): StdAgreementState =
        when (p.text) {
            StdAgreementState.ACCEPTED.rawValue -> StdAgreementState.ACCEPTED
            StdAgreementState.REJECTED.rawValue -> StdAgreementState.REJECTED
            StdAgreementState.PENDING.rawValue -> StdAgreementState.PENDING
            else -> StdAgreementState.UNKNOWN
        }
}
