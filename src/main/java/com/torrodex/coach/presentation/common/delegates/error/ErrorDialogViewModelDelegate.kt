package com.torrodex.coach.presentation.common.delegates.error

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel

/**
 * [ErrorDialogViewModel] of a [BaseViewModel]: each dialog is delivered once, to the view bound at
 * that time or to the next one.
 */
class ErrorDialogViewModelDelegate(viewModel: BaseViewModel<*, *>) : ErrorDialogViewModel {

    private val dialogs = viewModel.singleEventOf<DialogDescriptor>("error dialogs")

    override fun provideErrorDialog(dialog: DialogDescriptor) = dialogs.postValue(dialog)

    override fun applyErrorDialogViewBindings(view: ErrorDialogView) =
        dialogs.observe(view as LifecycleOwner, view::showErrorDialog)
}
