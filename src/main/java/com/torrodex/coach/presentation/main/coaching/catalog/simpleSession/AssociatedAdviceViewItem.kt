/*
 * Wraps a session's associated-advice carousel items as one list row, passing associatedAdvice to
 * the SimpleSessionViewItem constructor.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.simpleSession

import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ResourceCarouselItem

data class AssociatedAdviceViewItem(val advices: List<ResourceCarouselItem>) : SimpleSessionViewItem(associatedAdvice)
