/*
 * Program view list item holding the resource carousel entries for advices.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.entities

import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ResourceCarouselItem

data class ProgramViewAdvicesItem(val advices: List<ResourceCarouselItem>) : ProgramViewItem(4)
