package com.torrodex.coach.presentation.common.base

import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.presentation.common.delegates.error.DialogDescriptor
import com.torrodex.coach.presentation.common.delegates.error.ErrorCheck
import com.torrodex.coach.presentation.common.delegates.error.ErrorInfo
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler

/**
 * Gives the dialog the presenter's default reactions, where its caller set none: a check
 * dialog's button opens the settings to check, and closing a modal dialog leaves the screen.
 */
fun ErrorPresentationHandler.Companion.appendBehavior(descriptor: DialogDescriptor, presenter: BasePresenter) {
    when (descriptor) {
        is ErrorInfo -> if (descriptor.onCancel == null) {
            descriptor.onCancel = { if (descriptor.modal) presenter.back() }
        }
        is ErrorCheck -> {
            if (descriptor.onCheck == null) {
                descriptor.onCheck = when (descriptor.source) {
                    ErrorCheckSource.NETWORK -> presenter::openNetworkSettings
                    ErrorCheckSource.GEOLOCATION -> presenter::openLocationSettings
                    ErrorCheckSource.BLUETOOTH -> presenter::openBluetoothSettings
                    ErrorCheckSource.PERMISSION -> presenter::openPackageSettings
                }
            }
            if (descriptor.onCancel == null) {
                descriptor.onCancel = { if (descriptor.modal) presenter.back() }
            }
        }
    }
}
