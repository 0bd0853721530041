/*
 * Starts the system prompt that asks the user to turn Bluetooth on, then reduces the returned
 * activity result to a Boolean.
 */
package com.torrodex.coach.presentation.common.delegates.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.fragment.app.Fragment

class BluetoothFragmentDelegate(private val fragment: Fragment) {

    fun requestBluetooth() {
        fragment.startActivityForResult(Intent().apply {
            action = BluetoothAdapter.ACTION_REQUEST_ENABLE
            addCategory(Intent.CATEGORY_DEFAULT)
        }, 1)
    }

    /**
     * True only when the request code matches the 1 used above and the user accepted; other codes
     * or a cancel give false.
     */
    fun reportActivityResult(request: Int, result: Int, callback: (Boolean) -> Unit) =
            callback(request == 1 && result == Activity.RESULT_OK)
}
