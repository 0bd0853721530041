/*
 * Lists the supported sensor models, each tying together a string resource for its display name, a
 * drawable for its picture and a string resource for its shop URL. ProductAdapter reads the name
 * and picture getters to fill each row.
 */
package com.torrodex.coach.articles.sensors

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.geonaute.geonaute.R

/**
 * The resource IDs stay private and are exposed only through the annotated getters below.
 */
enum class SensorModel(
    @StringRes private val nameResId: Int,
    @DrawableRes private val pictureResId: Int,
    @StringRes private val shopUrlResId: Int
) {
    HR_BELT(
        R.string.Settings_Sensor_Compatible_Geonaute_sensor,
        2131232452,
        R.string.Settings_Sensor_Compatible_Url_Hr_belt
    ),
    KALENJI_WATCH(
        R.string.Settings_Sensor_Compatible_Kalenji_watch,
        2131232454,
        R.string.Settings_Sensor_Compatible_Url_Kalenji_watch
    ),
    HRB_500(
        R.string.Settings_Sensor_Compatible_Hrb_500,
        2131232453,
        R.string.Settings_Sensor_Compatible_Url_Hrb_500
    );

    @StringRes
    fun getNameResId(): Int = nameResId

    @DrawableRes
    fun getPictureResId(): Int = pictureResId

    @StringRes
    fun getShopUrlResId(): Int = shopUrlResId
}
