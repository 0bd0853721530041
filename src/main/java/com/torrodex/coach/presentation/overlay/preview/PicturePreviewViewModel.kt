/*
 * Passes the presenter's share request to the bound view as a single event. The view shows its
 * share dialog when the event arrives.
 */
package com.torrodex.coach.presentation.overlay.preview

import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.extensions.Signal

class PicturePreviewViewModel : BaseViewModel<PicturePreviewView, PicturePreviewPresenter>() {
    private val shareSource = singleEventOf<Signal>()
    private val textShareSource = singleEventOf<Intent>()

    fun shareSession() {
        shareSource.postValue(Signal)
    }

    override fun bind(view: PicturePreviewView) {
        super.bind(view)
        // The view itself is the lifecycle owner, so signals are delivered only while it is
        // active.
        shareSource.observe(view as LifecycleOwner) { view.showShareDialog() }
        textShareSource.observe(view as LifecycleOwner, view::shareText)
    }
}
