/*
 * Holds the latest file list, remove-button visibility and activation state posted by the
 * presenter, and delivers them to the bound view.
 */
package com.torrodex.coach.presentation.debug.folder

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.domain.entities.debug.DCFileDescriptor
import com.torrodex.coach.presentation.common.base.BaseViewModel

class DebugFolderViewModel : BaseViewModel<DebugFolderView, DebugFolderPresenter>() {
    private val filesData = lastEventOf<List<DCFileDescriptor>>()
    private val clearData = lastEventOf<Boolean>()
    private val activationData = lastEventOf<Boolean>()

    fun showFiles(descriptors: List<DCFileDescriptor>) = filesData.postValue(descriptors)
    fun showRemoveButton(visible: Boolean) = clearData.postValue(visible)
    fun changeActivation(enabled: Boolean) = activationData.postValue(enabled)

    override fun bind(view: DebugFolderView) {
        super.bind(view)
        // The view must also be a LifecycleOwner, or this cast throws ClassCastException. Each
        // holder is then observed with it as owner.
        val owner = view as LifecycleOwner
        filesData.observe(owner, view::showFiles)
        clearData.observe(owner, view::showRemoveButton)
        activationData.observe(owner, view::changeActivation)
    }
}
