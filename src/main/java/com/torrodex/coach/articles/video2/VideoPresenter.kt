/*
 * Presenter that passes video URIs to the attached fullscreen view as single events. playVideo
 * emits a URI, and attachView subscribes the view's showVideo to receive it.
 */
package com.torrodex.coach.articles.video2

import com.torrodex.coach.presentation.landscape.video.FullscreenVideoPresenter

import android.net.Uri
import com.torrodex.coach.articles.mvp.BaseViewPresenter

class VideoPresenter : BaseViewPresenter<FullscreenVideoView, FullscreenVideoPresenter>() {

    private val urlEvent = singleEventOf<Uri>()

    override fun attachView(view: FullscreenVideoView) {
        super.attachView(view)
        urlEvent.observe(view, view::showVideo)
    }

    fun playVideo(url: Uri) {
        urlEvent.emit(url)
    }
}
