/*
 * Holds the carousel advice list as the associated-advice row, which
 * SessionItemsAdapter.replaceAdvices can swap in place.
 */
package com.torrodex.coach.articles.simplesession

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionAdapter

import com.torrodex.coach.presentation.common.view.carousel.adapter.dto.ResourceCarouselItem

class AdvicesViewItem(
    val advices: List<ResourceCarouselItem>
) : SessionItem(SimpleSessionAdapter.VIEW_TYPE_ASSOCIATED_ADVICE)
