package com.torrodex.coach.presentation.main.home.adapter.item

import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection

/**
 * The kinds of home sections: buttons, which open a flow, and carousels of content.
 */
sealed class SectionType

sealed class SectionButtonType : SectionType()

object SectionFreeSessionType : SectionButtonType()

object SectionPersonalizedSessionType : SectionButtonType()

/**
 * A mandatory carousel shows its progress and errors; an optional one is hidden when empty or failed.
 */
object SectionProgramUnderwayType : SectionCarouselType(DCPersonalizedSection.PROGRAMS_UNDERWAY, false)

object SectionNewsType : SectionCarouselType(DCPersonalizedSection.NEWS, false)

object SectionHighlightsType : SectionCarouselType(DCPersonalizedSection.HIGHLIGHTS, false)

object SectionSimpleSessionType : SectionCarouselType(DCPersonalizedSection.SIMPLE_SESSIONS, true)

object SectionProgramType : SectionCarouselType(DCPersonalizedSection.PROGRAMS, true)

object SectionProAdviceType : SectionCarouselType(DCPersonalizedSection.ADVICES, true)
