package com.torrodex.coach.presentation.common.delegates.error

import com.torrodex.coach.presentation.common.base.BaseView

/**
 * A view that shows the error dialogs of its screen, beside its system messages.
 */
interface ErrorDialogView : BaseView {
    fun showErrorDialog(descriptor: DialogDescriptor)
}
