package com.torrodex.coach.articles.ble

import java.util.UUID

internal class BleUuid {
    /**
     * 0x180D gives 0000180d-0000-1000-8000-00805f9b34fb. Negative shorts format unsigned, so -1
     * gives ffff.
     */
    companion object {
        // Expands a 16-bit identifier into a full UUID on the Bluetooth base UUID
        fun uuidOf(identifier: Short): UUID =
            UUID.fromString("0000%04x-0000-1000-8000-00805f9b34fb".format(identifier))
    }
}
