/*
 * Screen view that can show a dialog descriptor as an error dialog.
 */
package com.torrodex.coach.articles.dialog2

import com.torrodex.coach.articles.mvp.ScreenView

interface ErrorView: ScreenView {

  fun showErrorDialog(dialog: DialogDescriptor)

}
