package com.torrodex.coach.presentation.settings.devices

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.view.View
import com.torrodex.coach.domain.boundaries.DCPreferredSensor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.common.chroma.ChromaFragment
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.screen
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import com.torrodex.coach.presentation.settings.SettingsScreens.texts
import com.torrodex.coach.presentation.settings.SettingsScreens.until
import com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorFragment
import com.torrodex.coach.presentation.settings.user.resthr.UserRestHRFragment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/**
 * Sensors: with the Bluetooth permissions given and Bluetooth on, the heart-rate sensor's instructions
 * and video tutorial lead to the scan; a belt that Robolectric's Bluetooth scanner reports (heart-rate service
 * advertised) is listed by name and address, and a tap on it starts pairing (the connecting chroma); once the belt
 * answers the GATT connection it is kept as the preferred sensor and the resting heart rate is asked next.
 */
@RunWith(RobolectricTestRunner::class)
class ScanningSensorFragmentTest {

    /** The app's scopes are static: each test starts with the app that Robolectric creates for it. */
    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun scanListsTheBeltOfferedAndPairsIt() {
        val main = openSettingsTab()
        shadowOf(main.application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val bluetooth = (main.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        bluetooth.enable()
        main.tap(R.string.Settings_Home_Section_settings_menu_Products_title)
        main.tap(R.string.Settings_Products_HR_sensor)
        main.screen().requireView().findViewById<View>(R.id.mainBtn)!!.performClick()
        idle(20)
        main.screen().requireView().findViewById<View>(R.id.mainBtn)!!.performClick()
        // The scan starts on the app's threads: the belt answers once it runs.
        until { runCatching { main.screen() }.getOrNull() is ScanningSensorFragment && shadowOf(bluetooth.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
        assertTrue(main.screen() is ScanningSensorFragment)
        val belt = bluetooth.getRemoteDevice("00:11:22:33:44:55").also { shadowOf(it).setName("HR belt") }
        // An advertisement of the heart-rate service (0x180D), as a belt sends it.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, byteArrayOf(3, 0x03, 0x0D, 0x18)) as ScanRecord
        shadowOf(bluetooth.bluetoothLeScanner).scanCallbacks
            .forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(belt, record, -50, 0L)) }
        until { main.texts().containsAll(listOf("HR belt", "00:11:22:33:44:55")) }
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf("HR belt", "00:11:22:33:44:55")))
        main.tap(0, "HR belt")
        val chroma = main.supportFragmentManager.fragments.filterIsInstance<ChromaFragment>().single().requireView()
        assertTrue(main.texts(chroma).toString(), main.texts(chroma).contains(main.getString(R.string.Common_Alert_Dialog_Sensor_connection_title).trim()))
        until { shadowOf(belt).bluetoothGatts.isNotEmpty() }
        shadowOf(belt).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        until { runCatching { main.screen() }.getOrNull() is UserRestHRFragment }
        val preferred = Toothpick.openScope(Scopes.APP_SCOPE).getInstance(DCPreferredSensor::class.java).sensor
        assertEquals("HR belt" to "00:11:22:33:44:55", preferred?.name to preferred?.macAddress)
        assertTrue(main.screen() is UserRestHRFragment)
    }
}
