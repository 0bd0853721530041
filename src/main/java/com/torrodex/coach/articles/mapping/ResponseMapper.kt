/*
 * Copies a MandrillResponse's email, stats, reject reason and id, in that order, into a
 * QuestionSummary without conversion.
 */
package com.torrodex.coach.articles.mapping

import com.torrodex.coach.articles.activity3.QuestionSummary
import com.torrodex.coach.articles.mandrill2.MandrillResponse

object ResponseMapper {

    fun mapResponse(response: MandrillResponse): QuestionSummary {
        return QuestionSummary(response.email, response.stats, response.rejectReason, response.id)
    }

}
