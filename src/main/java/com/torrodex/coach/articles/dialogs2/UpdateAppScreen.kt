/*
 * A result screen keyed "UPDATE APP" whose dialog receives the description and version and yields
 * a choice paired with an Int.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.presentation.main.dialog.UpdateAppDialog

class UpdateAppScreen(description: String, version: Int) :
  DialogScreen.ResultScreen<Pair<UpdateAppDialog.UpdateAppChoice, Int>>("UPDATE APP", { UpdateAppDialog.newInstance(description, version) })
