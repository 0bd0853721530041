/*
 * Passes display commands for the weight edit screen from the presenter to its view through
 * observable wrappers. Each show or set method posts one value into its own source. bind makes the
 * view observe every source under the view's own lifecycle. Screen state (button mode, list,
 * banner, save button) is held in sources built with lastEventOf. Dialogs and exit prompts use
 * sources built with singleEventOf.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.presentation.main.report.followup.weight.edit.model.EditWeightMode
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import org.joda.time.LocalDate

class EditWeightViewModel :
    BaseViewModel<EditWeightView, EditWeightPresenter>() {
    private val buttonsModeSource: LiveDataWrapper<EditWeightMode> = lastEventOf()
    private val listSource: LiveDataWrapper<List<ViewModel>> = lastEventOf()
    private val dateDialogSource: SingleEventLiveDataWrapper<LocalDate> = singleEventOf()
    /**
     * The three dialog arguments travel as one Triple in the order metric, initial value,
     * showDecimals; bind unpacks them by position, so both sides must keep that order.
     */
    private val metricDialogSource: SingleEventLiveDataWrapper<Triple<Metric, Double, Boolean>> = singleEventOf()
    private val bannerVisibilitySource: LiveDataWrapper<Boolean> = lastEventOf()
    private val saveButtonEnabledSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val exitAddConfirmationSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val exitEditConfirmationSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()

    fun showControlButtons(mode: EditWeightMode) = buttonsModeSource.postValue(mode)
    fun showList(data: List<ViewModel>) = listSource.postValue(data)
    fun showDateDialog(initialValue: LocalDate) = dateDialogSource.postValue(initialValue)
    fun showValueDialog(metric: Metric, initialValue: Double, showDecimals: Boolean) =
        metricDialogSource.postValue(Triple(metric, initialValue, showDecimals))

    fun changeScaleBannerVisibility(visible: Boolean) = bannerVisibilitySource.postValue(visible)
    fun setSaveButtonEnabled(enabled: Boolean) = saveButtonEnabledSource.postValue(enabled)

    /**
     * Add and edit exits post to separate sources, so each reaches its own view method and
     * confirmation dialog.
     */
    fun showExitAddConfirmationDialog() = exitAddConfirmationSource.postValue(Signal)
    fun showExitEditConfirmationDialog() = exitEditConfirmationSource.postValue(Signal)

    override fun bind(view: EditWeightView) {
        super.bind(view)
        // The cast requires the view to also be a LifecycleOwner, otherwise it throws
        // ClassCastException; observers are then tied to that owner's lifecycle.
        val owner = view as LifecycleOwner
        buttonsModeSource.observe(owner) { view.showControlButtons(it) }
        listSource.observe(owner) { view.showList(it) }
        dateDialogSource.observe(owner) { view.showDateDialog(it) }
        metricDialogSource.observe(owner) { view.showValueDialog(it.first, it.second, it.third) }
        bannerVisibilitySource.observe(owner) { view.changeScaleBannerVisibility(it) }
        saveButtonEnabledSource.observe(owner) { view.setSaveButtonEnabled(it) }
        // Signal carries no data, so both exit observers ignore the value and only open the
        // matching dialog.
        exitAddConfirmationSource.observe(owner) { view.showExitAddConfirmationDialog() }
        exitEditConfirmationSource.observe(owner) { view.showExitEditConfirmationDialog() }
    }
}
