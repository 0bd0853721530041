/*
 * Converts each response with ResponseMapper, one summary per response and in the same order; an
 * empty list yields an empty list.
 */
package com.torrodex.coach.articles.questions

import com.torrodex.coach.articles.mapping.ResponseMapper
import com.torrodex.coach.articles.activity3.QuestionSummary
import com.torrodex.coach.articles.mandrill2.MandrillResponse

internal object MessageMapper : (List<MandrillResponse>) -> List<QuestionSummary> {
    override fun invoke(messages: List<MandrillResponse>): List<QuestionSummary> =
        messages.map {
            ResponseMapper.mapResponse(
                it
            )
        }
}
