/*
 * Builds a permission-request dialog screen that takes both its key and its dialog params from the
 * DialogType, and passes forceOnboarding through to the factory.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.articles.browsererror.PermissionRequestDialog
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType

class CommonChoiceScreen(type: DialogType, forceOnboarding: Boolean) :
  DialogScreen.ResultScreen<PermissionRequestDialog.ButtonAction>(
    type.screenKey(),
    { PermissionRequestDialog.factory(type.params(), forceOnboarding) })
