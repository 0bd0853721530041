/*
 * Runs a screen where the user picks primary and secondary picture values, passing interactor
 * streams into the view model. On creation it subscribes to the values configuration and to
 * proceed availability, both observed on the main scheduler. The configuration stream fills the
 * counter text and both item lists, and the availability stream toggles the error flag. Selection
 * calls send changes back to the interactor. A rejected primary selection shows the error for two
 * seconds and posts a message through the share events.
 */
package com.torrodex.coach.presentation.overlay.values

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.PictureValuesInteractor
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueItem
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueType
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.overlay.common.OverlayValuesPresentationHelper
import com.torrodex.coach.presentation.overlay.state.PictureShareEvents
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import toothpick.InjectConstructor

@InjectConstructor
class PictureValuesPresenter(
        private val l10n: L10n,
        private val viewModel: PictureValuesViewModel,
        private val valuesInteractor: PictureValuesInteractor,
        private val pictureShareEvents: PictureShareEvents,
        private val overlayHelper: OverlayValuesPresentationHelper,
        private val schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Stays false, since only this class can set it and nothing here does.
     */
    override var hasImpactOnAppearance: Boolean = false
        private set

    /**
     * Holds at most one pending timer that hides the counter error, so clearing it cancels an
     * earlier timer.
     */
    private val counterErrorDisposable = CompositeDisposable()

    init {
        // Runs at construction, so the handler is ready before any subscription made in
        // onPresenterCreated can report an error.
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // Registers the composite itself, so a pending timer is disposed along with the presenter.
        counterErrorDisposable.unsubscribeOnDestroy()

        valuesInteractor
                .observeValuesConfiguration()
                .observeOn(schedulers.main)
                .subscribe({ configuration ->
                    log.debug("received ValuesConfig: {}", configuration)

                    // The denominator is capped at maxValues: with 5 primary values and maxValues
                    // 3 it shows 3, and with 2 values and maxValues 3 it shows 2.
                    viewModel.showSelectedCount(l10n.resolveRawString(
                            R.string.Overlay_Values_Main_Counter,
                            configuration.primarySelectedCount,
                            minOf(configuration.primaryValues.size, configuration.maxValues)
                    ))

                    viewModel.showPrimaryValues(configuration.primaryValues.map { toPictureValueDisplayItem(it, true) })
                    viewModel.showSecondaryValues(configuration.secondaryValues.map { toPictureValueDisplayItem(it, false) })
                }, {
                    errorHandler.handle(it, "observeValues")
                })
                .unsubscribeOnDestroy()

        valuesInteractor
                .observeProceedAvailable()
                .observeOn(schedulers.main)
                .subscribe({
                    // Proceed available hides the error and unavailable shows it, so the flag
                    // passed is always the negation of the emitted value.
                    when {
                        it -> viewModel.showError(false)
                        else -> viewModel.showError(true)
                    }
                }, {
                    errorHandler.handle(it, "subscribeNextAvailability()")
                })
                .unsubscribeOnDestroy()

    }

    /**
     * When the handler calls onRetry, its payload is cast to Int and put into the max-selection
     * message, and the counter error is shown again.
     */
    fun setPrimarySelected(value: PictureValueType, selected: Boolean) {
        // Clears any pending error timer and hides the error first, so each new attempt starts
        // from a hidden state.
        stopDisplayError()
        valuesInteractor
                .selectPrimaryValue(value, selected)
                .subscribe({
                    log.debug("secondary val selected, {} {}", value, selected)
                }, { error ->
                    errorHandler.handle(error, "setPrimarySelected") {
                        // the retry payload is the maximum number of selectable values
                        it.onRetry = { data ->
                            log.debug("data = {}", data)
                            scheduleCounterErrorDisplay()
                            pictureShareEvents.postError(l10n.resolveString(R.string.Overlay_Values_Error_MaxSelection, data as Int).toString())
                        }
                    }
                })
                .unsubscribeOnDestroy()
    }

    /**
     * Unlike primary selection, this neither clears nor schedules the counter error, and failures
     * go only to the generic handler.
     */
    fun setSecondarySelected(value: PictureValueType, selected: Boolean) {
        valuesInteractor
                .selectSecondaryValue(value, selected)
                .subscribe({
                    log.debug("secondary val selected, {} {}", value, selected)
                }, {
                    errorHandler.handle(it, "setSecondarySelected")
                })
                .unsubscribeOnDestroy()
    }

    /**
     * Keeps type and selected state, takes the image from the overlay helper by type, and takes
     * the name from l10n by raw data and list kind.
     */
    private fun toPictureValueDisplayItem(item: PictureValueItem, primary: Boolean): PictureValueDisplayItem = PictureValueDisplayItem(
            item.type,
            item.selected,
            getDisplayImage(item),
            l10n.getDisplayNameOfPictureValue(item.rawData, primary)
    )

    private fun getDisplayImage(item: PictureValueItem): Int = overlayHelper.getDisplayImage(item.type)

    /**
     * Shows the error at once and replaces any earlier timer, so repeated calls extend the
     * display. For example, calls at 0s and 1.5s hide the error at 3.5s.
     */
    internal fun scheduleCounterErrorDisplay() {
        viewModel.showError(true)

        counterErrorDisposable.clear()
        counterErrorDisposable.add(
                Completable.timer(2, TimeUnit.SECONDS)
                        .observeOn(schedulers.main)
                        .subscribe(
                                { viewModel.showError(false) },
                                { errorHandler.handle(it, "scheduleCounterErrorDisplay") }))
    }

    /**
     * Clears the timer before hiding, so no earlier timer is left to fire afterwards.
     */
    private fun stopDisplayError() {
        counterErrorDisposable.clear()
        viewModel.showError(false)
    }

}
