/*
 * Groups a share token, the shared activity and a bitmap string.
 */
package com.torrodex.coach.articles.share

import com.torrodex.coach.domain.entities.DCActivity
data class ShareData(
    val shareToken: String,
    val activity: DCActivity,
    val bitmap: String
)
