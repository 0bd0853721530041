/*
 * Turns the preferred heart-rate sensor setting, the tracker's HR source state and the user's
 * maximum heart rate into a stream of HrSensorEvent values. A disabled sensor yields
 * DISABLED_BY_USER_SETTINGS. Otherwise each source state becomes a permission or settings hint, a
 * searching or reconnect event, or, while connected, value checks against the user's maximum. One
 * lost timer and the previous source state are shared across all emissions of one subscription.
 */
package com.torrodex.coach.domain.activity.processing.events.hr;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.events.SensorEventSource;
import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi;
import com.torrodex.coach.domain.gateways.BluetoothGatewayApi;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.tracking.DCTracker;
import com.torrodex.coach.domain.tracking.source.Connection;
import com.torrodex.coach.domain.tracking.source.MeasureSensor;
import com.torrodex.coach.domain.tracking.source.ResultState;
import com.torrodex.coach.domain.utils.FlowableTimer;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import lombok.val;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HrEventsSource implements SensorEventSource<HrSensorEvent> {

    private static final String TAG = "HrEventsSource";
    private static final Logger log = LoggerFactory.getLogger(TAG);

    /**
     * Used in seconds for the timer that delays SENSOR_SEARCHING after a connected sensor drops to
     * connecting.
     */
    private static final long DELAY_BEFORE_LOST = 15;

    private final DCTracker tracker;
    private final UserProfileEntry userProfileEntry;
    private final DCPreferredSensor preferredSensor;
    private final BluetoothGatewayApi bluetoothGateway;
    private final BleLoggingGatewayApi bleLoggingGateway;

    @Inject
    public HrEventsSource(
            DCTracker tracker,
            UserProfileEntry userProfileEntry,
            DCPreferredSensor preferredSensor,
            BluetoothGatewayApi bluetoothGateway,
            BleLoggingGatewayApi bleLoggingGateway
    ) {
        this.tracker = tracker;
        this.userProfileEntry = userProfileEntry;
        this.preferredSensor = preferredSensor;
        this.bluetoothGateway = bluetoothGateway;
        this.bleLoggingGateway = bleLoggingGateway;
    }

    @Override
    public MeasureSensor sensor() {
        return MeasureSensor.HR;
    }

    @Override
    public Flowable<HrSensorEvent> observeEvents() {
        // The timer's messages are written to the BLE log under TAG.
        val lostTimer = new FlowableTimer("LOST_HR", DELAY_BEFORE_LOST, TimeUnit.SECONDS);
        lostTimer.setListener(message -> bleLoggingGateway.writeLine(TAG, () -> message));

        // The holder is created outside switchMap, so it keeps the previous state even when the
        // sensor setting changes. getAndSet hands handleEvents the old state while it stores the
        // new one.
        AtomicReference<ResultState> lastState = new AtomicReference<>(ResultState.initialState());

        return preferredSensor.observeSensor().switchMap(sensor -> {
            log.debug("1. observer sensor: {}", sensor);
            if (sensor.isAvailable()) {
                return tracker.observeHrSourceState()
                        .switchMap(sourceState -> handleEvents(lastState.getAndSet(sourceState), sourceState, lostTimer));

            } else {
                // Stopping the timer keeps a pending delay from outliving the disabled sensor.
                lostTimer.stop();
                return Flowable.just(HrSensorEvent.DISABLED_BY_USER_SETTINGS);
            }
        }).doOnNext(hrSourceEvent -> log.info("publish {}", hrSourceEvent));
    }

    @Override
    public boolean isMeaningful(HrSensorEvent event) {
        // VALUE_OK, VALUE_OVER_MAX and NO_VALUES count as meaningful; setup, searching and
        // reconnect events do not.
        switch (event) {
            case VALUE_OK:
            case VALUE_OVER_MAX:
            case NO_VALUES:
                return true;
        }
        return false;
    }

    @Override
    public HrSensorEvent currentFallback(boolean isIndoor) {
        // VALUE_OK is returned only outdoors, and only when a preferred sensor exists with session
        // auto-connect enabled; every other case yields DISABLED_BY_USER_SETTINGS.
        boolean needHrSensor = !isIndoor;
        return needHrSensor && preferredSensor.exists() && preferredSensor.isSessionAutoConnectEnabled()
                ? HrSensorEvent.VALUE_OK
                : HrSensorEvent.DISABLED_BY_USER_SETTINGS;
    }

    private Flowable<HrSensorEvent> handleEvents(ResultState lastState, ResultState state, FlowableTimer lostTimer) {
        log.debug("2. observe source state: {}", state);
        // Each new state cancels any pending lost delay from the previous state first.
        lostTimer.stop();

        switch (state.getAvailability()) {
            case NOT_AVAILABLE:
                // If Bluetooth is already enabled, the settings hint points at location instead.
                return Flowable.just(bluetoothGateway.isBluetoothSensorEnabled()
                        ? HrSensorEvent.CHECK_SETTINGS_LOCATION
                        : HrSensorEvent.CHECK_SETTINGS_BLUETOOTH);

            case NO_PERMISSION:
                return Flowable.just(HrSensorEvent.CHECK_PERMISSION);

            default:
                switch (state.getConnection()) {
                    case CONNECTED:
                        // NO_VALUES is emitted at once, so a newly connected sensor reports
                        // something before its first measure.
                        return handleConnectedValues().startWith(HrSensorEvent.NO_VALUES);

                    case CONNECTING:
                        // A delay applies only when a connected sensor falls back to connecting. A
                        // sensor that was never connected reports searching at once.
                        if (lastState.getConnection() == Connection.CONNECTED) {
                            return lostTimer.start().andThen(Flowable.just(HrSensorEvent.SENSOR_SEARCHING));
                        } else {
                            return Flowable.just(HrSensorEvent.SENSOR_SEARCHING);
                        }

                    default:
                        return Flowable.just(HrSensorEvent.TRY_RECONNECT);
                }
        }
    }

    /**
     * A measure is VALUE_OVER_MAX only when it is ok and its integer value exceeds the user's
     * maximum. For example, 191 against 190 is over, while 190 is VALUE_OK; a failing measure is
     * also VALUE_OK. Measures arriving before any user emission are dropped.
     */
    private Flowable<HrSensorEvent> handleConnectedValues() {
        return tracker.observeRawSourceMeasures(Metric.HEART_RATE_CURRENT)
                .withLatestFrom(userProfileEntry.observeUserChanges(),
                        (measure, user) -> {
                            if (measure.isOk() && measure.extractIfOk().getValue().intValue() > user.getMaxHR()) {
                                return HrSensorEvent.VALUE_OVER_MAX;
                            }

                            return HrSensorEvent.VALUE_OK;
                        }).distinctUntilChanged();
    }

}
