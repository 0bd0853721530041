/*
 * Turns a DialogType into a Boolean result screen, taking both its key and its CommonDialog params
 * from the type.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.presentation.common.base.dialog.common.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType

class CommonDialogScreen(type: DialogType) :
  DialogScreen.ResultScreen<Boolean>(type.screenKey(), { CommonDialog.newInstance(type.params()) })
