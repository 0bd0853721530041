/*
 * Turns a highlight response into a domain HighlightContent in two steps. It first chooses a
 * content id and type from the highlight's concrete subtype, then fills brand, order and locale
 * from fields that all subtypes share. Unknown highlights produce null so callers can drop them.
 */
package com.torrodex.coach.data.converter.coaching

import com.torrodex.coach.coaching.output.highlight.Highlight
import com.torrodex.coach.coaching.output.highlight.HighlightArticle
import com.torrodex.coach.coaching.output.highlight.HighlightDirectory
import com.torrodex.coach.coaching.output.highlight.HighlightGoal
import com.torrodex.coach.coaching.output.highlight.HighlightProgram
import com.torrodex.coach.coaching.output.highlight.HighlightSimpleDirectory
import com.torrodex.coach.coaching.output.highlight.HighlightSimpleSession
import com.torrodex.coach.coaching.output.highlight.HighlightUnknown
import com.torrodex.coach.domain.entities.coaching.HighlightContent

import java.util.Locale

object HighlightConverter {
    fun toDomain(content: Highlight): HighlightContent? {
        // Directory and goal highlights both map to GOAL; only HighlightGoal needs its id
        // converted with toString.
        val (contentId, type) = when (content) {
            is HighlightDirectory -> Pair(content.goalId, HighlightContent.Type.GOAL)
            is HighlightGoal -> Pair(content.goalId.toString(), HighlightContent.Type.GOAL)
            is HighlightProgram -> Pair(content.programId, HighlightContent.Type.PROGRAM)

            is HighlightArticle -> Pair(content.articleId, HighlightContent.Type.ARTICLE)

            is HighlightSimpleSession -> Pair(content.sessionId, HighlightContent.Type.SIMPLE_SESSION)
            is HighlightSimpleDirectory -> Pair(content.simpleGoalId, HighlightContent.Type.SIMPLE_GOAL)

            is HighlightUnknown -> return null
        }
        // Brand id and position are converted with toInt before use, and the language string
        // becomes a Locale.
        return HighlightContent(
                brandId = BrandConverter.convert(content.brandId.toInt()),
                order = content.position.toInt(),
                locale = Locale(content.language),
                contentId = contentId,
                type = type
        )
    }
}
