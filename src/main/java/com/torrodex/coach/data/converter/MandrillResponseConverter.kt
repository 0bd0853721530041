package com.torrodex.coach.data.converter

import com.torrodex.coach.data.mandrill.sdk.model.response.MandrillResponse
import com.torrodex.coach.domain.entities.QuestionSentResult

/**
 * The mail service's answer for one recipient, as the domain reads it.
 */
object MandrillResponseConverter {

    fun convert(response: MandrillResponse): QuestionSentResult =
        QuestionSentResult(response.email, response.stats, response.rejectReason, response.id)
}
