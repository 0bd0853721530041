/*
 * Plain error dialog description with an optional onCancel set after construction.
 */
package com.torrodex.coach.presentation.common.delegates.error

data class ErrorInfo(override val title: CharSequence, override val message: CharSequence, override var modal: Boolean = false) : DialogDescriptor(title, message, modal) {
    var onCancel: (() -> Unit)? = null
}
