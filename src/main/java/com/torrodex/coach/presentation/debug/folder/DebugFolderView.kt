/*
 * Declares the three display callbacks the view model forwards: the file list, remove-button
 * visibility and tracking state.
 */
package com.torrodex.coach.presentation.debug.folder

import com.torrodex.coach.domain.entities.debug.DCFileDescriptor
import com.torrodex.coach.presentation.common.base.BaseView

interface DebugFolderView : BaseView {
    fun showFiles(descriptors: List<DCFileDescriptor>)
    fun showRemoveButton(visible: Boolean)
    fun changeActivation(enabled: Boolean)
}
