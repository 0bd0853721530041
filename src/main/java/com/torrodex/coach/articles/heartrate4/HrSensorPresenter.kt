/*
 * Drives the heart-rate sensor settings screen. It copies the stored sensor into the view model,
 * watches Bluetooth availability for that sensor, and streams live bpm while the sensor is
 * available and permissions are granted. The stored sensor goes into a BehaviorSubject, which
 * feeds an availability chain that starts or stops a second, self-retrying bpm chain.
 * AtomicBoolean flags and CompositeDisposables keep at most one of each chain bound and let them
 * be rebuilt after permissions change.
 */
package com.torrodex.coach.articles.heartrate4

import com.torrodex.coach.presentation.settings.user.sensor.SensorState

import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.blepermission.BlePermissionPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.collapsing.SensorGate
import com.torrodex.coach.articles.contracts.RecordingControl
import com.torrodex.coach.articles.contracts.SensorScanner
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.dk.Availability.AVAILABLE
import com.torrodex.coach.articles.dk.Availability.NO_PERMISSION
import com.torrodex.coach.domain.entities.sensor.HrSensor
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.location5.LocationChecker
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.model.pages.Pages2
import com.geonaute.geonaute.R

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class HrSensorPresenter(
  private val bluetoothDelegate: BlePermissionPresenter,
  private val locationDelegate: LocationChecker,
  private val sensorSettings: RecordingControl,
  private val hrProcessor: SensorScanner,
  private val viewModel: SensorSettingsPresenter,
  private val analyticsInteractor: ProfileListener,
  private val schedulers: SchedulersWrapper,
  private val chromaController: ChromaController,
  private val chromaRouter: ChromaRouter,
  tabRouterProvider: TabRouterSource,
  errorHandler: ErrorPresentationHandler,
  navigationManager: NavigationHub,
  stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {
  override val titleResId = R.string.Settings_Sensor_My_sensor_title

  /**
   * Runs before the property initializers declared below it, so it must not touch tabRouter,
   * heartRateSubject or the disposables.
   */
  init {
    errorHandler.initialize(viewModel, log)
    bluetoothDelegate.attach(disposables, errorHandler, viewModel)
    locationDelegate.attach(disposables, errorHandler, viewModel)
  }

  private val sensorPicker: SensorGate by lazy {
    SensorGate(
      host = this,
      bluetooth = bluetoothDelegate,
      locationChecker = locationDelegate,
      onScanned = {},
      onDefault = {}
    )
  }

  private val tabRouter: TaggedNavigator = tabRouterProvider.router

  /**
   * Replays the latest sensor to each new subscriber, so the availability chain and every retry of
   * the bpm chain restart from the current sensor.
   */
  private val heartRateSubject: BehaviorSubject<HrSensor> = BehaviorSubject.create<HrSensor>()

  /**
   * Each flag is set while its chain is bound, and that chain's doFinally resets it on termination
   * or disposal so the chain can be bound again.
   */
  private val sensorObserving = AtomicBoolean(false)
  private val valueObserving = AtomicBoolean(false)

  private val sensorDisposables = CompositeDisposable()
  private val valueDisposables = CompositeDisposable()

  override fun onPresenterCreated2() {
    super.onPresenterCreated2()

    observeDcHrSensor()
    // The availability chain starts with AVAILABLE, so bpm observation can begin at once. A later
    // permission refusal then overwrites the view with NO_PERMISSION.
    observeBleState()

    // Ask for BLE permissions after a short delay.
    Completable.timer(300, TimeUnit.MILLISECONDS)
      .observeOn(schedulers.main)
      .subscribe(
        { bluetoothDelegate.ensurePermissions({}, { applyBleState(availability = NO_PERMISSION) }) },
        consumeSafe()
      ).unsubscribeOnDestroy()
  }

  fun logUsageAccepted(isDialogAlreadyAccepted: Boolean) {
    log.debug("used accepted $isDialogAlreadyAccepted")
  }

  /**
   * Clearing disposes both chains, and their doFinally blocks reset the flags, so a later grant
   * rebinds through observeBleState.
   */
  fun onPermissionChanged(isPermit: Boolean) {
    if (isPermit) {
      observeBleState()
    } else {
      valueDisposables.clear()
      sensorDisposables.clear()
    }
  }

  private fun observeDcHrSensor() {
    sensorSettings.sensorStates()
      .observeOn(schedulers.main)
      .subscribe({ sensor ->
        if (sensor.isPresented) {
          log.debug("Got sensor: $sensor")

          heartRateSubject.onNext(sensor.sensor)

          // Update sensor info.
          viewModel.setSensorName(sensor.sensor.name)
          viewModel.setEnabled(sensor.isAutoConnect)
        } else {
          // The subject is left unchanged here, so the chains keep the last known sensor.
          log.debug("Sensor was removed. Screen should be closed soon.")
        }
      }, { error ->
        errorHandler.reportUnexpected(error, "observerSensor()")
      })
      .unsubscribeOnDestroy()
  }

  private fun observeBleState() {
    if (!sensorObserving.compareAndSet(false, true)) {
      // Already bound.
      return
    }
    sensorDisposables.clear()
    // The first distinctUntilChanged stops switchMap from restarting for a re-emitted equal
    // sensor. The second one drops a first reported availability that equals the leading
    // AVAILABLE.
    sensorDisposables += heartRateSubject
      .toFlowable(BackpressureStrategy.LATEST)
      .distinctUntilChanged()
      .switchMap { sensor -> hrProcessor.observeAvailability(sensor) }
      .startWith(AVAILABLE)
      .distinctUntilChanged()
      .observeOn(schedulers.main)
      .doFinally { sensorObserving.set(false) }
      .doOnNext { bleState -> log.debug("sdk report new state $bleState") }
      .subscribe({ bleState ->
        if (bleState.available && bluetoothDelegate.hasAllPermissions()) {
          tryObserveValues()
        } else {
          // Clearing first runs the bpm chain's doFinally, which shows Searching, and the Typed
          // state set next replaces it.
          valueDisposables.clear()
          applyBleState(availability = bleState)
        }
      }, { error ->
        errorHandler.reportUnexpected(error, "heartRateSource.bleStateChanges()")
      }).unsubscribeOnDestroy()
  }

  // Yes, it's a recursive method.
  private fun observeHrValues(sensor: Observable<HrSensor>): Flowable<Int> {
    // Each sensor's value stream starts with 0, shown as Searching until a real reading arrives.
    return sensor
      .toFlowable(BackpressureStrategy.LATEST)
      .distinctUntilChanged()
      .switchMap { device ->
        hrProcessor.observeValue(log.name, device)
          .startWith(0)
          .distinctUntilChanged()
      }
      .observeOn(schedulers.main)
      .onErrorResumeNext { error: Throwable ->
        log.warn(
          "[BLE CONNECT] observe: {} -> {}",
          error.javaClass.simpleName, error.cause?.javaClass?.simpleName
        )
        // The retry waits 3 seconds and resubscribes to the same subject, so upstream errors never
        // reach the subscriber in tryObserveValues.
        Completable.timer(3, TimeUnit.SECONDS).andThen(observeHrValues(sensor))
      }
  }

  /**
   * For example, 72 gives Connected(72), 0 gives Searching, and the default -1 gives
   * Typed(availability), such as Typed(NO_PERMISSION).
   */
  private fun applyBleState(bpm: Int = -1, availability: Availability = AVAILABLE) {
    viewModel.setBpmState(
      when {
        bpm == 0 -> SensorState.Searching
        bpm > 0 -> SensorState.Connected(bpm)
        else -> SensorState.Typed(availability)
      }
    )
  }

  fun retryChromaSearch() {
    sensorPicker.retrySearch()
  }

  fun setSensorEnabled(isEnabled: Boolean) {
    sensorSettings.setEnabled(isEnabled)
  }

  /**
   * Only reached from a confirmed location dialog. The sensor is disconnected, the tab goes to
   * AboutPage and is replaced with HelpPage, the BLE_REMOVED chroma opens, and analytics records
   * the sensor as off.
   */
  private fun onDisconnect() {
    sensorSettings.disconnect()
    navigateBack()
    tabRouter.replaceWith(Pages2.HelpPage)
    chromaController.openChroma(chromaRouter, Chroma.BLE_REMOVED)
    analyticsInteractor.logEvent(AnalyticsEvents.UserEvents.userHrSensor(false))
  }

  private fun tryObserveValues() {
    // This is called on every available state, so the guard keeps a second bpm subscription from
    // stacking on the first.
    if (!valueObserving.compareAndSet(false, true)) {
      // Already bound.
      return
    }
    valueDisposables.clear()
    // Disposal resets the flag, logs through the processor and shows Searching (bpm 0).
    valueDisposables += observeHrValues(heartRateSubject)
      .observeOn(schedulers.main)
      .doFinally { valueObserving.set(false) }
      .doFinally { hrProcessor.logName("${log.name}.finally") }
      .doFinally { applyBleState(bpm = 0) }
      .subscribe({ bpm ->
        applyBleState(bpm = bpm)
      }, { error ->
        errorHandler.reportUnexpected(error, "observe()")
      })
      .unsubscribeOnDestroy()
  }

  fun showLocationDialog() {
    tabRouter.pushForResult(CommonDialogScreen(DialogType.HR_SENSOR_LOCATION)) { isOk: Boolean ->
      if (isOk) {
        onDisconnect()
      }
    }
  }

  override fun navigateBack() {
    // Does not call super; onDisconnect and openHelpPage rely on this AboutPage step.
    tabRouter.navigateTo(Pages2.AboutPage)
  }

  fun openHelpPage() {
    navigateBack()
    tabRouter.replaceWith(Pages2.AccountPage)
  }
}
