/*
 * Error dialog description that names an ErrorCheckSource and an action button label, which
 * defaults to the Settings string.
 */
package com.torrodex.coach.presentation.common.delegates.error

import androidx.annotation.StringRes
import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.torrodex.coach.presentation.R

data class ErrorCheck(override val title: CharSequence,
                      override val message: CharSequence,
                      val source: ErrorCheckSource,
                      @StringRes val actionButton: Int = R.string.Common_Settings,
                      override var modal: Boolean = false) : DialogDescriptor(title, message, modal) {
    /**
     * Set after construction, so it is left out of the data-class equals, hashCode and copy.
     */
    var onCheck: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
}
