/*
 * Enumerates the supported external devices, each carrying the drawable and string resources the
 * device screen shows for it: header image, small icon, header title, heading and body text.
 */
package com.torrodex.coach.articles.externaldevices

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.geonaute.geonaute.R

/**
 * The order of the constants matters, because the fragment stores a type in its arguments by
 * ordinal; reordering or inserting constants changes which device a saved ordinal restores.
 */
enum class DeviceType(
    @DrawableRes val titleDrawableId: Int,
    @DrawableRes val iconDrawableId: Int,
    @StringRes val titleStringId: Int,
    @StringRes val headingStringId: Int,
    @StringRes val textStringId: Int
) {
    ONMOVE(
        R.drawable.img_onmove,
        R.drawable.ic_bandeau_icon_wearables,
        R.string.Settings_Products_Download_On_Move_header_title,
        R.string.Settings_Products_Download_On_Move_topic_title,
        R.string.Settings_Products_Download_On_Move_topic_text
    ),
    ONCOACH(
        R.drawable.img_oncoach,
        R.drawable.ic_bandeau_icon_wearables,
        R.string.Settings_Products_Download_On_Coach_header_title,
        R.string.Settings_Products_Download_On_Coach_topic_title,
        R.string.Settings_Products_Download_On_Coach_topic_text
    ),
    SCALE(
        R.drawable.img_scale,
        R.drawable.ic_bandeau_icon_wearables,
        R.string.Settings_Products_Download_Scale700_header_title,
        R.string.Settings_Products_Download_Scale700_topic_title,
        R.string.Settings_Products_Download_Scale700_topic_text
    )
}
