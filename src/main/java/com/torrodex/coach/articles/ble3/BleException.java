/*
 * Unchecked base of the BLE errors, so methods that throw them need not declare them.
 */
package com.torrodex.coach.articles.ble3;

/**
 * Base exception for BLE errors.
 */
public class BleException extends RuntimeException {

    public BleException() {
    }

    public BleException(String message) {
        super(message);
    }

    public BleException(String message, Throwable cause) {
        super(message, cause);
    }
}
