/*
 * A singleton result screen keyed "BROWSER ERROR" whose dialog yields a
 * BrowserErrorDialog.DialogAction.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.presentation.common.base.dialog.BrowserErrorDialog

object BrowserErrorScreen :
  DialogScreen.ResultScreen<BrowserErrorDialog.DialogAction>("BROWSER ERROR", { BrowserErrorDialog.newInstance() })
