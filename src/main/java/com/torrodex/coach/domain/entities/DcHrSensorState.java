/*
 * Holds an optional heart-rate sensor with two auto-connect flags; EMPTY is the state without a
 * sensor. Three getters throw IllegalStateException when no sensor is held, so callers check
 * isPresented first. isAvailable makes that check itself, and equality compares the sensor and
 * both flags.
 */
package com.torrodex.coach.domain.entities;

import com.torrodex.coach.domain.entities.sensor.HrSensor;

import java.util.Objects;

public class DcHrSensorState {

    /**
     * Only isPresented, isAvailable, equals, hashCode and toString may be called on this state
     * without throwing.
     */
    public static final DcHrSensorState EMPTY = new DcHrSensorState(null, false, false);
    private final HrSensor sensor;
    private final boolean autoConnect;
    private final boolean sessionAutoConnect;

    private DcHrSensorState(HrSensor sensor, boolean autoConnect, boolean sessionAutoConnect) {
        this.sensor = sensor;
        this.autoConnect = autoConnect;
        this.sessionAutoConnect = sessionAutoConnect;
    }

    /**
     * Guards the getters whose values mean nothing without a sensor.
     */
    private void checkPresented() {
        if (!isPresented()) {
            throw new IllegalStateException("Sensor not presented! Check sensor.isPresented() before getting properties");
        }
    }

    /**
     * A null sensor with both flags false gives a state equal to EMPTY, though it is a different
     * instance.
     */
    public static DcHrSensorState fromSensor(HrSensor sensor, boolean autoConnect, boolean sessionAutoConnect) {
        return new DcHrSensorState(sensor, autoConnect, sessionAutoConnect);
    }

    public HrSensor getSensor() {
        checkPresented();
        return sensor;
    }

    public boolean isAutoConnect() {
        checkPresented();
        return autoConnect;
    }

    /**
     * The && stops at a missing sensor, giving false instead of the exception isSessionAutoConnect
     * would throw.
     */
    public boolean isAvailable() {
        return isPresented() && isSessionAutoConnect();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DcHrSensorState that = (DcHrSensorState) o;

        if (autoConnect != that.autoConnect) return false;
        if (sessionAutoConnect != that.sessionAutoConnect) return false;
        return Objects.equals(sensor, that.sensor);
    }

    public boolean isPresented() {
        return sensor != null;
    }

    public boolean isSessionAutoConnect() {
        checkPresented();
        return sessionAutoConnect;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sensor, autoConnect, sessionAutoConnect);
    }

    @Override
    public String toString() {
        // The flags are printed only with a sensor, so toString can be called on EMPTY.
        if (isPresented()) {
            return "DcHrSensorState(sensor='" + sensor + "'"
                    + ", autoConnect=" + autoConnect
                    + ", sessionAutoConnect=" + sessionAutoConnect
                    + ")";
        }
        return "DcHrSensorState(null)";
    }
}
