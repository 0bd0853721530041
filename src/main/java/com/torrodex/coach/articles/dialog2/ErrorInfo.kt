/*
 * Plain dialog descriptor with one optional action callback, which equals and copy ignore.
 */
package com.torrodex.coach.articles.dialog2

data class ErrorInfo(
  override val title: CharSequence,
  override val message: CharSequence,
  override var modal: Boolean = false
): DialogDescriptor(title, message, modal) {

  var action: (() -> Unit)? = null
}
