/*
 * Declares what the edit-weight screen offers its presenter: rendering the row list, value and
 * date pickers, toggling the scale banner and save button, and control buttons chosen by mode. It
 * also covers the dialogs that confirm leaving with unsaved add or edit changes.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.main.report.followup.weight.edit.model.EditWeightMode
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import org.joda.time.LocalDate

interface EditWeightView : BaseView {
    fun showList(data: List<ViewModel>)

    fun changeScaleBannerVisibility(isScaleBannerVisible: Boolean)

    fun showValueDialog(metric: Metric, initialValue: Double, showDecimal: Boolean)

    fun showDateDialog(initialValue: LocalDate)

    fun showControlButtons(mode: EditWeightMode)

    fun setSaveButtonEnabled(value: Boolean)

    fun showExitAddConfirmationDialog()

    fun showExitEditConfirmationDialog()
}
