/*
 * Stores one StdApplicationDevice; the stored value may be null, and storing null is allowed.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.StdApplicationDevice

interface StdApplicationDeviceSaver {
    fun getStoredDevice(): StdApplicationDevice?
    fun storeDevice(device: StdApplicationDevice?)
    fun cleanUp()
}
