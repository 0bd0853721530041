/*
 * Wraps a list of carousel items as an associated-advice list entry.
 */
package com.torrodex.coach.articles.viewitems

import com.torrodex.coach.articles.carousel2.ResourceCarouselItem

data class AssociatedAdviceViewItem(val advices: List<ResourceCarouselItem>) : ViewItem(ASSOCIATED_ADVICE_VIEW_ITEM)
