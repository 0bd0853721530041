/*
 * Lets the view model show an image or the error layout.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.image

import android.net.Uri
import com.torrodex.coach.presentation.common.base.BaseView

interface CoachingImageView : BaseView {
    fun showImage(url: Uri)
    fun showMediaError(url: Uri? = null)
}
