/*
 * Bundles an intent with an optional request code and options; null values mean a plain start with
 * code -1.
 */
package com.torrodex.coach.articles.navigation4

import android.content.Intent
import android.os.Bundle

data class IntentOptions(
    val intent: Intent,
    val requestCode: Int? = null,
    val options: Bundle? = null
)
