package com.torrodex.coach.presentation.common.delegates.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * Sends the user to the system's location settings for a fragment, as BluetoothFragmentDelegate
 * does for Bluetooth, and reads the answer back.
 */
class LocationFragmentDelegate(private val fragment: Fragment) {

    fun requestLocation() {
        // The request code is matched again in reportActivityResult.
        fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE)
    }

    /**
     * The callback gets true only for this delegate's request when location is now enabled,
     * since the settings screen does not return RESULT_OK.
     */
    fun reportActivityResult(request: Int, result: Int, callback: (Boolean) -> Unit) =
        callback(request == REQUEST_CODE && (result == Activity.RESULT_OK || isLocationEnabled()))

    private fun isLocationEnabled(): Boolean {
        val manager = fragment.context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private companion object {
        const val REQUEST_CODE = 2
    }
}
