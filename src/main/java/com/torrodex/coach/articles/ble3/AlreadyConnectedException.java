/*
 * Error whose message names the MAC address of an already connected device.
 */
package com.torrodex.coach.articles.ble3;

public class AlreadyConnectedException extends BleException {

	public AlreadyConnectedException(String deviceMacAddress) {
		super("Already connected to device with MAC address " + deviceMacAddress);
	}
}
