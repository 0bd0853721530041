/*
 * Wraps a carousel state as an adapter list item, with shared loading and error instances kept so
 * screens need not rebuild them.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view.model

import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

data class AssociatedAdviceViewItem(val carouselState: CarouselState) : ViewModel {

    companion object {

        val loading = AssociatedAdviceViewItem(CarouselState.Loading)
        /**
         * Error() is called once here, so every use of error shares that same CarouselState
         * instance.
         */
        val error = AssociatedAdviceViewItem(CarouselState.Error())
    }
}
