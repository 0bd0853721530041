/*
 * Emits a plain Object when the HR source stays in CONNECTING until a five-minute timer's start
 * completes; any other state stops the timer and emits nothing.
 */
package com.torrodex.coach.domain.activity.processing.events.hr;

import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi;
import com.torrodex.coach.domain.tracking.DCTracker;
import com.torrodex.coach.domain.tracking.source.Connection;
import com.torrodex.coach.domain.utils.FlowableTimer;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.concurrent.TimeUnit;

public class HrReconnectWatcher {

    private final DCTracker tracker;
    /**
     * A single timer is held per watcher, so every subscription to the watch method shares and
     * restarts it.
     */
    private final FlowableTimer bleConnectionTimer = new FlowableTimer("RECONNECT", 5, TimeUnit.MINUTES);

    public HrReconnectWatcher(DCTracker tracker, BleLoggingGatewayApi bleLoggingGatewayApi) {
        this.tracker = tracker;
        bleConnectionTimer.setListener(message ->
                bleLoggingGatewayApi.writeLine("HrReconnectWatcher", () -> message));
    }

    public Flowable<Object> watchBluetoothReconnectTimeout() {
        // switchMapMaybe drops the previous Maybe on each new state. Maybe.never then keeps silent
        // until the next CONNECTING state.
        return tracker.observeHrSourceState().switchMapMaybe(state -> {
            if (state.getConnection() == Connection.CONNECTING) {
                return bleConnectionTimer.start().andThen(Maybe.just(new Object()));
            } else {
                bleConnectionTimer.stop();
                return Maybe.never();
            }
        });
    }

}
