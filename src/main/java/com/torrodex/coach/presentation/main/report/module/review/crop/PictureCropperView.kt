/*
 * Screen contract of the picture cropper: it shows the image at a URI.
 */
package com.torrodex.coach.presentation.main.report.module.review.crop

import android.net.Uri
import com.torrodex.coach.presentation.common.base.BaseView

interface PictureCropperView : BaseView {

    fun showImage(uri: Uri)
}
