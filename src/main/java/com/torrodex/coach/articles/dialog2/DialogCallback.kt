package com.torrodex.coach.articles.dialog2

interface DialogCallback {

  /**
   * Receives a dialog to show.
   */
  fun accept(dialog: DialogDescriptor)

  /** Forwards every dialog to the given function. */
  class LambdaDialogCallback(
    private val onDialog: (DialogDescriptor) -> Unit): DialogCallback {

    override fun accept(dialog: DialogDescriptor) {
      onDialog(dialog)
    }
  }
}
