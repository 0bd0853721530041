/*
 * Groups the base intent, activity id and share URI for share navigation.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator.arguments

import android.content.Intent
import android.net.Uri

data class ShareArguments(
    val prototype: Intent,
    val activityId: String,
    val shareUrl: Uri
)
