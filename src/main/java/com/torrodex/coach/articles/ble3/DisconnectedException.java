/*
 * Records which device disconnected and with what GATT status, exposing both as public fields.
 * Every constructor path ends in buildMessage, which combines the formatted address, the raw
 * status and its name from GattStatusNames. A status of -1 stands for an unknown status.
 */
package com.torrodex.coach.articles.ble3;

import com.torrodex.coach.articles.address.MacAddressFormat;
import com.torrodex.coach.articles.gatt.GattStatusNames;

/**
 * Thrown when a GATT connection is closed.
 */
public class DisconnectedException extends BleException {

    public final String deviceAddress;

    /**
     * The status code of the disconnection.
     */
    public final int status;

    @Deprecated
    public DisconnectedException() {
        // Uses an empty address and status -1, so the message still comes from buildMessage.
        this("", -1);
    }

    public static DisconnectedException withUnknownStatus(String deviceAddress) {
        // Gives status -1 and a BleNoDetailException cause, so getCause is never null here.
        return new DisconnectedException(new BleNoDetailException(), deviceAddress, -1);
    }

    private static String buildMessage(String deviceAddress, int status) {
        String errorName = GattStatusNames.getName(status);
        return "Disconnected from " + MacAddressFormat.formatAddress(deviceAddress)
                + " with status " + status
                + " (" + errorName + ")";
    }

    @SuppressWarnings("WeakerAccess")
    public DisconnectedException(Throwable cause, String deviceAddress, int status) {
        super(buildMessage(deviceAddress, status), cause);
        this.deviceAddress = deviceAddress;
        this.status = status;
    }

    public DisconnectedException(String deviceAddress, int status) {
        super(buildMessage(deviceAddress, status));
        this.deviceAddress = deviceAddress;
        this.status = status;
    }
}
