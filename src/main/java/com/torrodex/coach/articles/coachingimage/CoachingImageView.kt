/*
 * Declares the two display calls the view model's relays forward into.
 */
package com.torrodex.coach.articles.coachingimage

import android.net.Uri
import com.torrodex.coach.articles.mvp.ScreenView

internal interface CoachingImageView : ScreenView {
    fun showMediaError(url: Uri?)
    fun showImage(url: Uri)
}
