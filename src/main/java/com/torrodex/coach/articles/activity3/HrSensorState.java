package com.torrodex.coach.articles.activity3;

import com.torrodex.coach.articles.dk.Device;

import java.util.Objects;

/**
 * Immutable snapshot of the heart-rate sensor setup. A null sensor means "not presented", and the
 * getters then throw.
 */
public class HrSensorState {

    /**
     * Has no sensor, so getSensor, isAutoConnect and isSessionAutoConnect throw on it.
     */
    public static final HrSensorState EMPTY = new HrSensorState(null, false, false);
    private final Device sensor;
    private final boolean autoConnect;
    private final boolean sessionAutoConnect;

    private HrSensorState(Device sensor, boolean autoConnect, boolean sessionAutoConnect) {
        this.sensor = sensor;
        this.autoConnect = autoConnect;
        this.sessionAutoConnect = sessionAutoConnect;
    }

    /**
     * Guards every getter that only makes sense once a sensor is set.
     */
    private void checkPresented() {
        if (!isPresented()) {
            throw new IllegalStateException("Sensor not presented! Check sensor.isPresented() before getting properties");
        }
    }

    public static HrSensorState of(Device sensor, boolean autoConnect, boolean sessionAutoConnect) {
        return new HrSensorState(sensor, autoConnect, sessionAutoConnect);
    }

    public Device getSensor() {
        checkPresented();
        return sensor;
    }

    public boolean isAutoConnect() {
        checkPresented();
        return autoConnect;
    }

    /**
     * isPresented is checked first, so isSessionAutoConnect is never reached for an absent sensor.
     * That makes isReady safe to call on EMPTY.
     */
    public boolean isReady() {
        return isPresented() && isSessionAutoConnect();
    }

    /**
     * Compares the same three fields as hashCode; keep the two in step.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HrSensorState that = (HrSensorState) o;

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
        // Reads the fields directly rather than through the getters, so it never throws.
        if (isPresented()) {
            return "DcHrSensorState(sensor='" + sensor + "'"
                    + ", autoConnect=" + autoConnect
                    + ", sessionAutoConnect=" + sessionAutoConnect
                    + ")";
        }
        return "DcHrSensorState(null)";
    }
}
