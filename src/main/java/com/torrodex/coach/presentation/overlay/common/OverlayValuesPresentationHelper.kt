/*
 * Maps each overlay value type to the drawable icon shown for it, and Toothpick builds the helper
 * through its no-argument constructor.
 */
package com.torrodex.coach.presentation.overlay.common

import androidx.annotation.DrawableRes
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueType
import com.torrodex.coach.presentation.R
import toothpick.InjectConstructor

@InjectConstructor
class OverlayValuesPresentationHelper {

    @DrawableRes
    fun getDisplayImage(type: PictureValueType): Int {
        // This when covers every PictureValueType with no else branch, so adding a constant to
        // that enum stops compilation here until the constant gets an icon.
        return when (type) {
            PictureValueType.DURATION -> R.drawable.ic_values_time
            PictureValueType.SPEED -> R.drawable.ic_values_speed
            PictureValueType.DISTANCE -> R.drawable.ic_values_distance
            PictureValueType.ASCENT -> R.drawable.ic_values_uphill
            PictureValueType.DESCENT -> R.drawable.ic_values_downhill
            PictureValueType.HEART_RATE -> R.drawable.ic_values_heartrate
            PictureValueType.CALORIES -> R.drawable.ic_values_calories
            PictureValueType.SPORT_NAME -> R.drawable.ic_values_sport_name
            PictureValueType.DATE -> R.drawable.ic_values_date
            PictureValueType.NAME -> R.drawable.ic_values_name
            PictureValueType.MAP -> R.drawable.ic_values_map
        }
    }
}
