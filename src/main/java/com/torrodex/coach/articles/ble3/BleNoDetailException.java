/*
 * Message-less BLE error, used as the cause when a disconnection status is unknown.
 */
package com.torrodex.coach.articles.ble3;

public class BleNoDetailException extends BleException {
}
