package com.torrodex.coach.presentation.common.view.carousel.adapter.dto

/**
 * Base class for all items which can be put to a [com.torrodex.coach.presentation.common.view.carousel.adapter.CarouselAdapter]
 *
 * @property source - original source object of this item
 */
sealed class CarouselItem(open val source: Any)
