/*
 * Starts the system dialog asking the user to turn Bluetooth on, then turns the returned activity
 * result into a success flag for a callback.
 */
package com.torrodex.coach.articles.blepermission

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.fragment.app.Fragment

class BluetoothEnableRequester(private val fragment: Fragment) {

    fun requestEnable() {
        val intent = Intent()
        intent.action = BluetoothAdapter.ACTION_REQUEST_ENABLE
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        fragment.startActivityForResult(intent, 1)
    }

    fun handleResult(requestCode: Int, resultCode: Int, callback: (success: Boolean) -> Unit) {
        // Request code 1 links the two calls; any other code, or any result other than RESULT_OK,
        // counts as failure.
        val success =
                requestCode == 1 && resultCode == Activity.RESULT_OK
        callback(success)
    }

}
