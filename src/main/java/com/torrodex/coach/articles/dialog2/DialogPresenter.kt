/*
 * Posts each accepted dialog to a single-event stream; attachView observes that stream with the
 * view as owner and passes every dialog to showErrorDialog.
 */
package com.torrodex.coach.articles.dialog2

class DialogPresenter(eventProvider: EventProvider) : DialogCallback {

  private val dialogSubject =
    eventProvider.singleEventOf<DialogDescriptor>()

  override fun accept(dialog: DialogDescriptor) {
    dialogSubject.postValue(dialog)
  }

  fun attachView(view: ErrorView) {
    dialogSubject.observeLogged(view, view::showErrorDialog)
  }
}
