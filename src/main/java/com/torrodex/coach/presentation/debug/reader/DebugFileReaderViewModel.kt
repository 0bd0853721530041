/*
 * Buffers the presenter's file lines in an observable value and forwards them to the bound view's
 * showContent.
 */
package com.torrodex.coach.presentation.debug.reader

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

class DebugFileReaderViewModel : BaseViewModel<DebugFileReaderView, DebugFileReaderPresenter>() {

    private val contentData = lastEventOf<List<String>>()

    override fun bind(view: DebugFileReaderView) {
        super.bind(view)
        // A view that is not a LifecycleOwner makes this cast throw.
        contentData.observe(view as LifecycleOwner, view::showContent)
    }

    fun showContent(content: List<String>) {
        contentData.postValue(content)
    }
}
