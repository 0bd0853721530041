/*
 * Provides one Bluetooth delegate and one location delegate per scope, each created by Toothpick
 * and shared within that scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
import toothpick.config.Module

class SensorsCheckModule: Module() {
    init {
        bind(BluetoothPresenterDelegate::class.java).singleton()
        bind(LocationPresenterDelegate::class.java).singleton()
    }
}
