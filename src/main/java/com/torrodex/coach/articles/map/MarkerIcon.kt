/*
 * Pairs an optional Google bitmap descriptor with an optional Huawei one for a single marker icon.
 */
package com.torrodex.coach.articles.map

import com.torrodex.coach.articles.maps3.BitmapDescriptor2
import com.huawei.hms.maps.model.BitmapDescriptor

class MarkerIcon(google: BitmapDescriptor2?, huawei: BitmapDescriptor?) {
    val google = google
    val huawei = huawei
}
