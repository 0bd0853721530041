package com.torrodex.coach.articles.share

import com.torrodex.coach.articles.activity3.Activity2

/**
 * bitmap is held as a String, not as an image object.
 */
data class ShareData(
    val shareToken: String,
    val activity: Activity2,
    val bitmap: String
)
