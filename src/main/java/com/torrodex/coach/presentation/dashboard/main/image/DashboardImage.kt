/*
 * Models the dashboard background as either a colour resource or a sport picture URL, with blue as
 * the shared placeholder colour.
 */
package com.torrodex.coach.presentation.dashboard.main.image

import androidx.annotation.ColorRes
import com.torrodex.coach.presentation.R

sealed class DashboardImage {
    data class ColorDashboardImage(@ColorRes val color: Int): DashboardImage() {
        companion object {
            val placeHolderImage = ColorDashboardImage(R.color.blue)
        }
    }
    data class SportDashboardImage(val url: String) : DashboardImage()
}
