/*
 * Applies a gesture switch to whichever provider's UI settings are present, calling the
 * differently named method each library exposes.
 */
package com.torrodex.coach.articles.map

import com.torrodex.coach.articles.maps.UiSettings2
import com.huawei.hms.maps.UiSettings

class UiSettingsWrapper(
    private var googleSettings: UiSettings2?,
    private var huaweiSettings: UiSettings?
) {
    fun setAllGesturesEnabled(value: Boolean) = apply {
        googleSettings?.setGesturesEnabled(value)
        huaweiSettings?.setAllGesturesEnabled(value)
    }
}
