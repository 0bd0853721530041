/*
 * Wraps the app-blocker dialog as a result screen keyed "APP BLOCK", built from the captured
 * params.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.presentation.main.dialog.AppBlockerDialog
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams

class AppBlockDialogScreen(params: AppBlockerDialogParams) :
  DialogScreen.ResultScreen<Any?>("APP BLOCK", { AppBlockerDialog.newInstance(params) })
