package com.torrodex.coach.domain.entities.sensor;

import java.util.Locale;
import java.util.Objects;

/**
 * A Bluetooth heart-rate sensor known by its advertised name and MAC address.
 */
public class HrSensor {

    private static final String KALENJI = "kalenji";

    private final String name;
    private final String macAddress;

    public HrSensor(String name, String macAddress) {
        this.name = name;
        this.macAddress = macAddress;
    }

    public String getName() {
        return name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Kalenji watches (the HR 500 family) advertise the brand in their name; other sensors are
     * plain heart-rate belts.
     */
    public boolean isKalenjiWatch() {
        return name != null && name.toLowerCase(Locale.ROOT).contains(KALENJI);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HrSensor that = (HrSensor) o;
        return Objects.equals(name, that.name) && Objects.equals(macAddress, that.macAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, macAddress);
    }

    @Override
    public String toString() {
        return "HrSensor{name='" + name + "', macAddress='" + macAddress + "'}";
    }
}
