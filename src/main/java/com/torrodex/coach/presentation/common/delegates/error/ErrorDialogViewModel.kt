package com.torrodex.coach.presentation.common.delegates.error

/**
 * A view model that takes the error dialogs of its presenter and hands them to its view.
 */
interface ErrorDialogViewModel {
    fun provideErrorDialog(dialog: DialogDescriptor)
    fun applyErrorDialogViewBindings(view: ErrorDialogView)
}
