/*
 * Base type for carousel sections, tying each one to a domain personalized section and a mandatory
 * flag.
 */
package com.torrodex.coach.presentation.main.home.adapter.item

import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection

sealed class SectionCarouselType(
        val domainType: DCPersonalizedSection,
        val mandatory: Boolean,
) : SectionType()
