/*
 * showImage posts the URI into imageSource, and bind observes it for the view's lifecycle,
 * forwarding each value to view.showImage.
 */
package com.torrodex.coach.presentation.main.report.module.review.crop

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class PictureCropperViewModel : BaseViewModel<PictureCropperView, PictureCropperPresenter>() {

    private val imageSource = lastEventOf<Uri>()

    fun showImage(uri: Uri) {
        imageSource.postValue(uri)
    }

    override fun bind(view: PictureCropperView) {
        super.bind(view)
        // The cast requires every bound view to be a LifecycleOwner.
        imageSource.observe(view as LifecycleOwner) {
            view.showImage(it)
        }
    }

}
