/*
 * Manages one preferred heart-rate sensor: streaming its state, reading it, and checking whether
 * it exists. It also sets or forgets the sensor by address and name, and toggles two auto-connect
 * flags, a general one and a session one.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.DcHrSensorState;
import com.torrodex.coach.domain.entities.sensor.HrSensor;

import io.reactivex.Flowable;

public interface DCPreferredSensor {
    Flowable<DcHrSensorState> observeSensor();

    boolean exists();

    boolean isSessionAutoConnectEnabled();

    boolean isAutoConnectEnabled();

    HrSensor getSensor();

    void setAutoConnectEnabled(boolean isEnabled);

    void setSessionAutoConnectEnabled(boolean isEnabled);

    /**
     * forget and set change which sensor the other methods report.
     */
    void forget();

    void set(String sensorAddress, String sensorName);
}
