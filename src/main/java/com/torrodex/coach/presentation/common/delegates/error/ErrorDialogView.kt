package com.torrodex.coach.presentation.common.delegates.error

/**
 * A view that shows the error dialogs of its screen.
 */
interface ErrorDialogView {
    fun showErrorDialog(descriptor: DialogDescriptor)
}
