/*
 * Dialog descriptor naming an ErrorCheckSource, with an action-button string id that defaults to
 * the settings label.
 */
package com.torrodex.coach.articles.dialog2

import com.torrodex.coach.domain.error.strategy.ErrorCheckSource
import com.geonaute.geonaute.R

data class ErrorCheck(
  override val title: CharSequence,
  override val message: CharSequence,
  val source: ErrorCheckSource,
  val actionButton: Int = R.string.Common_Settings,
  override var modal: Boolean = false
) : DialogDescriptor(title, message, modal) {

  /**
   * Declared in the body, so equals, hashCode and copy ignore both callbacks.
   */
  var retryAction: (() -> Unit)? = null
  var dismissAction: (() -> Unit)? = null
}
