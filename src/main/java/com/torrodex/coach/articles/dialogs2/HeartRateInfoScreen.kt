/*
 * A singleton screen for the heart-zone info dialog; its result type is Any?.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.articles.dashboard2.HeartZoneInfoDialog

object HeartRateInfoScreen :
  DialogScreen.ResultScreen<Any?>(
    "HeartRateInfoDialog",
    { HeartZoneInfoDialog.newInstance() })
