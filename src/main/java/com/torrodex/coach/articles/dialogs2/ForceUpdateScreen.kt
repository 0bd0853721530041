package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.articles.dialogs.ForceUpdateAppDialog
import com.torrodex.coach.presentation.main.dialog.ForceUpdateAppDialogParams

/**
 * Result is a String; its key differs from UpdateAppScreen's.
 */
class ForceUpdateScreen(params: ForceUpdateAppDialogParams) :
  DialogScreen.ResultScreen<String>("NEW FORCE UPDATE", { ForceUpdateAppDialog.newInstance(params) })
