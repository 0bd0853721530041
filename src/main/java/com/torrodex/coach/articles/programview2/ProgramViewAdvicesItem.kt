/*
 * Row of view type 4 holding a list of carousel items of any type argument.
 */
package com.torrodex.coach.articles.programview2

import com.torrodex.coach.articles.carousel2.ResourceCarouselItem

data class ProgramViewAdvicesItem(val advices: List<ResourceCarouselItem<*>>) : ProgramViewItem(4)
