/*
 * Keeps the image and error relays outside the view's lifetime and connects both to each newly
 * bound view. Presenters push into them from any thread.
 */
package com.torrodex.coach.articles.coachingimage

import android.net.Uri
import com.torrodex.coach.articles.mvp.BaseViewPresenter

internal class CoachingImageViewModel : BaseViewPresenter<CoachingImageView, CoachingImagePresenter>() {

    private val showImageRelay = createLiveData<CoachingImageView, Uri>()
    private val errorRelay = createLiveData<CoachingImageView, Uri?>()

    override fun bindView(view: CoachingImageView) {
        super.bindView(view)
        showImageRelay.observeLogged(view, view::showImage)
        errorRelay.observeLogged(view, view::showMediaError)
    }

    fun pushImageUrl(url: Uri) {
        // postValue hands the value to the main thread, and if several posts come before it runs,
        // only the last one is delivered.
        showImageRelay.postValue(url)
    }

    /**
     * The default of null shows the error layout without a Uri.
     */
    fun pushMediaError(uri: Uri? = null) {
        errorRelay.postValue(uri)
    }

}
