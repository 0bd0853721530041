/*
 * Declares what a weight edit screen must display: the date, the item list, save button state,
 * scale banner visibility and add or edit mode.
 */
package com.torrodex.coach.articles.editweight

import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.weight5.WeightItem
import com.torrodex.coach.articles.edit.EditMode
import org.joda.time.LocalDate

public interface EditWeightView : ScreenView {

    public fun showDate(date: LocalDate)

    public fun setListItems(items: List<WeightItem?>)

    public fun setSaveEnabled(enabled: Boolean)

    public fun setScaleBannerVisible(visible: Boolean)

    public fun setMode(mode: EditMode)
}
