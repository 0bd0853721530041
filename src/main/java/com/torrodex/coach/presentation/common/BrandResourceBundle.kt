/*
 * Gets a brand's display name by mapping the DCBrand to a sport string resource id and resolving
 * that id through UiL10n.
 */
package com.torrodex.coach.presentation.common

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n

/**
 * Look up suitable resources according to sport brand
 */
class BrandResourceBundle {

    companion object {

        /**
         * Example: RUNNING maps to Common_Coaching_Sport_ID_1, and that resource's text is
         * returned.
         */
        fun nameOf(brand: DCBrand): String = UiL10n.resolveRawString(getSportStringResId(brand))

        private fun getSportStringResId(brand: DCBrand): Int {
            // The when has no else branch, so a new DCBrand constant will not compile until it
            // gets a branch here; one constant gets -1 instead of a resource id.
            return when (brand) {
                DCBrand.RUNNING -> R.string.Common_Coaching_Sport_ID_1
                DCBrand.WALKING -> R.string.Common_Coaching_Sport_ID_2
                DCBrand.PILATES -> R.string.Common_Coaching_Sport_ID_3
                DCBrand.BTWIN -> R.string.Common_Coaching_Sport_ID_4
                DCBrand.SWIMMING -> R.string.Common_Coaching_Sport_ID_5
                DCBrand.FOOTBAL -> R.string.Common_Coaching_Sport_ID_6
                DCBrand.MUSCULATION -> R.string.Common_Coaching_Sport_ID_7
                DCBrand.FITNESS -> R.string.Common_Coaching_Sport_ID_8
                DCBrand.TRIATHLON -> R.string.Common_Coaching_Sport_ID_9
                DCBrand.BOXING -> R.string.Common_Coaching_Sport_ID_11
                DCBrand.INDOOR_BIKE -> R.string.Common_Coaching_Sport_ID_12
                DCBrand.NUTRITION -> R.string.Common_Coaching_Sport_ID_1000
                DCBrand.DECATHLON_COACH_ARTICLE -> -1
            }
        }
    }
}
