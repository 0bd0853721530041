/*
 * Pairs a nullable Google camera update with a nullable Huawei camera update, exposed as read-only
 * properties.
 */
package com.torrodex.coach.articles.map

import com.torrodex.coach.articles.maps.CameraUpdate2
import com.huawei.hms.maps.CameraUpdate

class CameraUpdateWrapper(google: CameraUpdate2?, huawei: CameraUpdate?) {
    val google = google
    val huawei = huawei
}
