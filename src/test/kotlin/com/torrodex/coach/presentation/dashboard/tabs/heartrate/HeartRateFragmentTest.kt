package com.torrodex.coach.presentation.dashboard.tabs.heartrate

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.shawnlin.numberpicker.NumberPicker
import androidx.test.core.app.ApplicationProvider
import com.geonaute.geonaute.R
import com.torrodex.coach.domain.utils.DCMeasureUtils
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.dashboard.DashboardSession.open
import com.torrodex.coach.presentation.dashboard.DashboardSession.run
import com.torrodex.coach.presentation.dashboard.DashboardSession.texts
import com.torrodex.coach.presentation.settings.SettingsScreens.idle
import com.torrodex.coach.presentation.settings.SettingsScreens.openSettingsTab
import com.torrodex.coach.presentation.settings.SettingsScreens.screen
import com.torrodex.coach.presentation.settings.SettingsScreens.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import java.util.UUID

/** The heart-rate tab of a free session, once the user has paired a belt; the zones it shows (from the profile's heart rates). */
@RunWith(RobolectricTestRunner::class)
class HeartRateFragmentTest {

    @After
    fun closeScopes() = Toothpick.reset()

    @Test
    fun withAPairedBeltTheHeartRateTabComesBetweenTheValuesAndTheMap() {
        // The belt as the sensor settings store it once paired.
        ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("SENSOR", Context.MODE_PRIVATE).edit()
            .putString("SENSOR_NAME", "HR belt").putString("SENSOR_MAC_ADDRESS", "00:11:22:33:44:55")
            .putBoolean("SENSOR_AUTO_CONNECT", true).putBoolean("SENSOR_SESSION_AUTO_CONNECT", true).commit()
        val dashboard = open()
        run(3, 0.00003)
        val shown = dashboard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(shown.any { it is HeartRateFragment && it.view != null })
        val tabs = texts(dashboard.window.decorView).filter { it.startsWith("Dashboard") && it.endsWith("tab") }
        assertEquals(listOf(R.string.Dashboard_Values_tab, R.string.Dashboard_HR_Tab, R.string.Dashboard_Map_tab).map(dashboard::getString), tabs)
    }

    /**
     * The live zone of a belt's readings: its share of the reserve between the resting heart rate (60) and the maximum
     * that the profile stores (150, picked there): 140 bpm is 89 %, zone 4 (with the maximum of 190 it would be zone 2).
     */
    @Test
    fun theLiveZoneFollowsTheMaximumHeartRatePickedInTheProfile() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences("SENSOR", Context.MODE_PRIVATE).edit()
            .putString("SENSOR_NAME", "HR belt").putString("SENSOR_MAC_ADDRESS", "00:11:22:33:44:55")
            .putBoolean("SENSOR_AUTO_CONNECT", true).putBoolean("SENSOR_SESSION_AUTO_CONNECT", true).commit()
        val main = openSettingsTab()
        main.tap(R.string.Settings_Home_Section_settings_menu_User_title)
        main.tap(R.string.Settings_User_Menu_hr_max_title)
        main.screen().requireView().findViewById<NumberPicker>(R.id.pickerInteger)!!.value = 150
        main.onBackPressed()
        idle(20)
        shadowOf(app).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
        val belt = app.getSystemService(BluetoothManager::class.java).adapter.apply { enable() }.getRemoteDevice("00:11:22:33:44:55")
        // The services that the main screen started are past: open() runs the one that the dashboard's page starts.
        while (shadowOf(app).nextStartedService != null) Unit
        val dashboard = open()
        // The belt answers the app's connection with its heart-rate service, whose measure it notifies.
        DashboardSession.until { shadowOf(belt).bluetoothGatts.isNotEmpty() }
        val gatt = shadowOf(belt).bluetoothGatts.last()
        val uuid = { short: String -> UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb") }
        val measure = BluetoothGattCharacteristic(uuid("2a37"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            .apply { addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE)) }
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(uuid("180d"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(measure) })
        shadowOf(gatt).allowCharacteristicNotification(measure)
        shadowOf(belt).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        dashboard.findViewById<ViewPager>(R.id.dashboardViewPager)!!.currentItem = 1
        val tab = { dashboard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HeartRateFragment>().single().requireView() }
        val zone = { tab().findViewById<TextView>(R.id.descriptionView)!!.text.toString() }
        run(10, 0.00003) {
            measure.value = byteArrayOf(0, 140.toByte())
            @Suppress("DEPRECATION")
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, measure)
        }
        DashboardSession.until { zone() == dashboard.getString(R.string.Common_Zone_4_title) }

        assertEquals(dashboard.getString(R.string.Common_Zone_4_title), zone())
        assertTrue(texts(tab()).toString(), texts(tab()).any { it.startsWith("89") } && texts(tab()).any { it.startsWith("140") })
    }

    /** Zones by share of the heart-rate reserve: under 60 % zone 1, then one zone each 10 %, 90 % and over zone 5. */
    @Test
    fun zonesFollowTheReserveBounds() {
        assertEquals(listOf(1, 1, 2, 2, 3, 4, 5, 5), listOf(0, 59, 60, 69, 70, 80, 90, 120).map(DCMeasureUtils::getHeartRateZoneNumber))
    }
}
