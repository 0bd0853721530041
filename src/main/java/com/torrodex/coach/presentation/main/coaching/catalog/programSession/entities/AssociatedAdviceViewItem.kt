/*
 * A row of view type associatedAdvice holding the resource items of one carousel.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities

import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ResourceCarouselItem

data class AssociatedAdviceViewItem(val advices: List<ResourceCarouselItem>) : ProgramSessionViewItem(associatedAdvice)
