/*
 * Describes the five heart rate zones and pairs each zone number with its color, drawable and
 * string resources. It also builds display texts from those strings. Each text is lazy per
 * constant: it is resolved through TextFormatterImpl on first read and then kept, so later
 * resource or locale changes do not update it. The companion maps zero-based indexes or one-based
 * zone numbers to constants by position in declaration order.
 */
package com.torrodex.coach.articles.glide

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import java.util.Locale

enum class HeartRateZone(
    val zone: Int,
    @ColorRes
    val colorId: Int,
    @DrawableRes
    val drawableId: Int,
    @StringRes
    val zoneNameId: Int,
    @StringRes
    private val zoneInfoSuffixId: Int,
    @StringRes
    val zoneDescriptionId: Int,
    @StringRes
    val zoneSumUpFormatId: Int
) {

    /**
     * Declaration order must follow the zone numbers, because getByNumber(n) reads the element at
     * n - 1. For example, getByNumber(3) reads index 2, which is ZONE_3.
     */
    ZONE_1(1, R.color.hr_zone_1, R.drawable.simple_hr_zone_1, R.string.Common_Zone_1_title, R.string.Common_Zone_1_title_info, R.string.Common_Zone_1_description, R.string.Common_Zone_1_title_sum_up),
    ZONE_2(2, R.color.hr_zone_2, R.drawable.simple_hr_zone_2, R.string.Common_Zone_2_title, R.string.Common_Zone_2_title_info, R.string.Common_Zone_2_description, R.string.Common_Zone_2_title_sum_up),
    ZONE_3(3, R.color.hr_zone_3, R.drawable.simple_hr_zone_3, R.string.Common_Zone_3_title, R.string.Common_Zone_3_title_info, R.string.Common_Zone_3_description, R.string.Common_Zone_3_title_sum_up),
    ZONE_4(4, R.color.hr_zone_4, R.drawable.simple_hr_zone_4, R.string.Common_Zone_4_title, R.string.Common_Zone_4_title_info, R.string.Common_Zone_4_description, R.string.Common_Zone_4_title_sum_up),
    ZONE_5(5, R.color.hr_zone_5, R.drawable.simple_hr_zone_5, R.string.Common_Zone_5_title, R.string.Common_Zone_5_title_info, R.string.Common_Zone_5_description, R.string.Common_Zone_5_title_sum_up);

    private val zoneName by lazy { TextFormatterImpl.getText(zoneNameId) }
    private val zoneInfo by lazy { TextFormatterImpl.getText(zoneInfoSuffixId) }
    /**
     * title and sumUpText combine the same two strings, through joinLines and concat2
     * respectively.
     */
    val title by lazy { TextFormatterImpl.joinLines(zoneName, zoneInfo).toString() }

    val sumUpText by lazy { TextFormatterImpl.concat2(zoneName, zoneInfo).toString() }
    /**
     * Lowercased with the default locale current at first access, and cached from then on.
     */
    val lowerCaseSumUp by lazy { sumUpText.lowercase(Locale.getDefault()) }

    fun resolveColor(context: Context): Int = context.resolveColor(colorId)

    companion object {

        /**
         * All the heart rate zones in ascending order.
         */
        internal val zones by lazy { values().toList() }
        /**
         * Gets FOR THE GIVEN INDEX in ascending order the matching zone. e.g: getByIndex(0) returns ZONE_1
         */
        @JvmStatic
        fun getByIndex(index:Int):HeartRateZone = getAll().get(index)
        /**
         * Gets FOR THE GIVEN NUMBER in ascending order the matching zone. e.g: getByNumber(1) returns ZONE_1
         */
        @JvmStatic
        fun getByNumber(number:Int):HeartRateZone = getAll().get(number - 1)

        // Returns the same cached list on every call. getByIndex throws IndexOutOfBoundsException
        // outside 0..4, and getByNumber throws it outside 1..5.
        fun getAll(): List<HeartRateZone> = zones

        val count by lazy { values().size }
    }
}
