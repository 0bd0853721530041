/*
 * A result screen that opens the duration picker with the given durationInSeconds and yields an
 * Int.
 */
package com.torrodex.coach.articles.dialogs2

import com.torrodex.coach.articles.duration.DurationPickerDialog

class SportDataDurationScreen(durationInSeconds: Int) :
  DialogScreen.ResultScreen<Int>("SportData Duration Dialog", { DurationPickerDialog.newInstance(durationInSeconds) })
