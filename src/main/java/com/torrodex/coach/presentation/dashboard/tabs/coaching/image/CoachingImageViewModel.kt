/*
 * Keeps the latest image Uri and the latest error as event sources. Presenter calls post into
 * them, and bind forwards each one to the matching view method.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.image

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class CoachingImageViewModel : BaseViewModel<CoachingImageView, CoachingImagePresenter>() {

    private val targetRangeSource = lastEventOf<Uri>()
    private val mediaErrorSource = lastEventOf<Uri?>()

    fun showImage(url: Uri){
        targetRangeSource.postValue(url)
    }

    fun showMediaError(url: Uri? = null){
        mediaErrorSource.postValue(url)
    }

    override fun bind(view: CoachingImageView) {
        super.bind(view)
        // The view must also be a LifecycleOwner, or the cast throws.
        targetRangeSource.observe(view as LifecycleOwner) { view.showImage(it) }
        mediaErrorSource.observe(view as LifecycleOwner) { view.showMediaError(it) }
    }
}
