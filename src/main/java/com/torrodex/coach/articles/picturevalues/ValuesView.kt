/*
 * Contract that ValuesViewModel drives: it shows the value lists and counter text and toggles the
 * Next action.
 */
package com.torrodex.coach.articles.picturevalues

import com.torrodex.coach.articles.mvp.ScreenView

interface ValuesView : ScreenView {
  fun showPrimaryValues(values: List<PictureValueDisplayItem>)
  fun showSecondaryValues(values: List<PictureValueDisplayItem>)
  fun showSelectedCounter(counter: String)
  fun enableNext()
  fun disableNext()
}
