package com.torrodex.coach.presentation.common

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.extensions.getColorCompat
import java.util.Locale

/**
 * The five heart rate zones, [zone] being the 1-based number that DCMeasureUtils computes. The
 * entries stay in ascending order: the lookups index them by position.
 */
enum class HeartRateZone(
    val zone: Int,
    @ColorRes val colorId: Int,
    @DrawableRes val drawableId: Int,
    @StringRes val zoneNameId: Int,
    @StringRes private val zoneInfoSuffixId: Int,
    @StringRes val zoneDescriptionId: Int,
    @StringRes val zoneSumUpFormatId: Int
) {

    ZONE_1(1, R.color.hr_zone_1, R.drawable.simple_hr_zone_1, R.string.Common_Zone_1_title, R.string.Common_Zone_1_title_info, R.string.Common_Zone_1_description, R.string.Common_Zone_1_title_sum_up),
    ZONE_2(2, R.color.hr_zone_2, R.drawable.simple_hr_zone_2, R.string.Common_Zone_2_title, R.string.Common_Zone_2_title_info, R.string.Common_Zone_2_description, R.string.Common_Zone_2_title_sum_up),
    ZONE_3(3, R.color.hr_zone_3, R.drawable.simple_hr_zone_3, R.string.Common_Zone_3_title, R.string.Common_Zone_3_title_info, R.string.Common_Zone_3_description, R.string.Common_Zone_3_title_sum_up),
    ZONE_4(4, R.color.hr_zone_4, R.drawable.simple_hr_zone_4, R.string.Common_Zone_4_title, R.string.Common_Zone_4_title_info, R.string.Common_Zone_4_description, R.string.Common_Zone_4_title_sum_up),
    ZONE_5(5, R.color.hr_zone_5, R.drawable.simple_hr_zone_5, R.string.Common_Zone_5_title, R.string.Common_Zone_5_title_info, R.string.Common_Zone_5_description, R.string.Common_Zone_5_title_sum_up);

    /** The zone's name over its range, on two lines. */
    val multiLineInfo: CharSequence
        get() = UiL10n.concatLines(UiL10n.resolveString(zoneNameId), UiL10n.resolveString(zoneInfoSuffixId))

    /** The zone's name and range on one line, lowercased, e.g. for the curve's current zone. */
    fun getSingleLineInfoLowercased(): String =
        UiL10n.concat(UiL10n.resolveString(zoneNameId), UiL10n.resolveString(zoneInfoSuffixId)).toString()
            .lowercase(Locale.getDefault())

    fun resolveColor(context: Context): Int = context.getColorCompat(colorId)

    companion object {

        val all: List<HeartRateZone> = values().toList()

        val size: Int get() = all.size

        /** byIndex(0) is ZONE_1; an index outside 0..4 throws. */
        fun byIndex(index: Int): HeartRateZone = all[index]

        /** byNumber(1) is ZONE_1; a number outside 1..5 throws. */
        fun byNumber(number: Int): HeartRateZone = all[number - 1]
    }
}
