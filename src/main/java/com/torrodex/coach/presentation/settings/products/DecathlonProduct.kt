/*
 * Lists the products shown in settings. Each constant holds a name string, a picture drawable and
 * a string resource that holds its shop URL.
 */
package com.torrodex.coach.presentation.settings.products

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.web.WebPage

enum class DecathlonProduct(nameRes: Int, pictureRes: Int, shopUrlResId: Int) {
    HR_BELT(
        nameRes = R.string.Settings_Sensor_Compatible_Geonaute_sensor,
        pictureRes = R.drawable.pic_product_hr_belt,
        shopUrlResId = R.string.Settings_Sensor_Compatible_Url_Hr_belt
    ),
    KALENJI_WATCH(
        nameRes = R.string.Settings_Sensor_Compatible_Kalenji_watch,
        pictureRes = R.drawable.pic_product_kalenji_watch,
        shopUrlResId = R.string.Settings_Sensor_Compatible_Url_Kalenji_watch
    );

    val nameRes = nameRes
    val pictureRes = pictureRes
    val shopUrlResId = shopUrlResId

    /**
     * Built on first access for each constant and then reused; the constant itself is passed to
     * the page.
     */
    val info: WebPage.SimpleWebPage.Product by lazy { WebPage.SimpleWebPage.Product(this) }
}
