/*
 * Relays the video Uri from presenter to view: showVideo posts it to uriSource, and bind observes
 * that source on the view's lifecycle.
 */
package com.torrodex.coach.presentation.landscape.video

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class FullscreenVideoViewModel : BaseViewModel<FullscreenVideoView, FullscreenVideoPresenter>() {

    private val uriSource = singleEventOf<Uri>()

    fun showVideo(url: Uri) {
        uriSource.postValue(url)
    }

    override fun bind(view: FullscreenVideoView) {
        super.bind(view)

        // The cast requires every bound view to be a LifecycleOwner, as the fragment is.
        uriSource.observe(view as LifecycleOwner) { view.showVideo(it) }
    }
}
