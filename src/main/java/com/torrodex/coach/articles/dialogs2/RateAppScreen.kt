/*
 * Opens the rate-app dialog for the given username and yields a RateAppChoice.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.presentation.main.dialog.RateAppDialog

class RateAppScreen(username: String) :
  DialogScreen.ResultScreen<RateAppDialog.RateAppChoice>("RATE APP", { RateAppDialog.newInstance(username) })
