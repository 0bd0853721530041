/*
 * Dashboard background as either a sport image URL or a colour resource id, defaulting to
 * vtmn_cobalt500.
 */
package com.torrodex.coach.articles.dashboardimage

import com.geonaute.geonaute.R

sealed class DashboardImage {
    data class SportDashboardImage(val url: String) : DashboardImage()
    data class ColorDashboardImage(val color: Int = R.color.vtmn_cobalt500) :
        DashboardImage()
}
