/*
 * Maps each SportType to a string resource and passes that id to TextFormatterImpl.getStringHtml
 * to produce the sport's display name, which BrandAdapter uses as both title and sort key.
 */
package com.torrodex.coach.articles.glide

import androidx.annotation.StringRes
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.availability.SportType.*
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R

class SportNameMapper {

    companion object {

        @StringRes
        private fun getStringResId(sport: SportType) = when (sport) {
            RUNNING -> R.string.Common_Coaching_Sport_ID_1
            WALKING -> R.string.Common_Coaching_Sport_ID_2
            PILATES -> R.string.Common_Coaching_Sport_ID_3
            BTWIN -> R.string.Common_Coaching_Sport_ID_4
            SWIMMING -> R.string.Common_Coaching_Sport_ID_5
            MUSCULATION -> R.string.Common_Coaching_Sport_ID_7
            FITNESS -> R.string.Common_Coaching_Sport_ID_8
            TRIATHLON -> R.string.Common_Coaching_Sport_ID_9
            BOXING -> R.string.Common_Coaching_Sport_ID_11
            INDOOR_BIKE -> R.string.Common_Coaching_Sport_ID_12
            NUTRITION -> R.string.Common_Coaching_Sport_ID_1000;
            // This constant gets -1 instead of a string resource id, and getLocalizedName passes
            // that value on unchanged.
            DECATHLON_COACH_ARTICLE -> -1
        }

        fun getLocalizedName(brand: SportType) = TextFormatterImpl.getStringHtml(getStringResId(brand))
    }
}
