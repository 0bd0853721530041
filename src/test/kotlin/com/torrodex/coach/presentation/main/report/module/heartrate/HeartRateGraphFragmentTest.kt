package com.torrodex.coach.presentation.main.report.module.heartrate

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
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.geonaute.geonaute.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi
import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.authorization.AuthFlow
import com.torrodex.coach.presentation.dashboard.DashboardActivity
import com.torrodex.coach.presentation.dashboard.DashboardSession
import com.torrodex.coach.presentation.main.report.ReportTab
import com.torrodex.coach.presentation.main.report.module.stats.StatsFragment
import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import java.util.UUID

/** The sum up of a session recorded with a heart-rate belt: its graph of the time in each zone and its average, its stats' heart-rate curve by zone. */
@RunWith(RobolectricTestRunner::class)
class HeartRateGraphFragmentTest {

    @After
    fun close() = AuthFlow.close()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = AuthFlow.servers()

        private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")
    }

    @Test
    fun theHeartRateGraphShowsTheTimeInEachZoneAndTheAverage() {
        val graph = part<HeartRateGraphFragment>(recordWithABelt())
        val zones = { graph()?.findViewById<PieChart>(R.id.sumUpHeartRatePieChart)?.data?.dataSet?.let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).label } } }
        val average = { graph()?.let(DashboardSession::texts).orEmpty().firstOrNull { it.endsWith("bpm") } }
        repeat(150) { if (zones().isNullOrEmpty() || average() == null) DashboardSession.step(0.2) }

        assertEquals(listOf("1", "4"), zones())
        assertTrue("${average()}", average()!!.removeSuffix("bpm").trim().toInt() in 111..169)
    }

    @Test
    fun theHeartRateCurveOfTheStatsTakesTheColourOfEachZone() {
        val stats = part<StatsFragment>(recordWithABelt())
        val metrics = { stats()?.findViewById<Spinner>(R.id.sumUpMetricSpinner)?.takeIf { (it.adapter?.count ?: 0) > 1 } }
        repeat(150) { if (metrics() == null) DashboardSession.step(0.2) }
        // The user picks the heart rate among the curves.
        metrics()!!.run { setSelection((0 until adapter.count).first { adapter.getItem(it) == Metric.HEART_RATE_CURRENT }) }
        val colours = { stats()?.findViewById<LineChart>(R.id.sumUpMeasureLineChart)?.data?.dataSets?.map { it.color } }
        val zones = listOf(HeartRateZone.ZONE_1, HeartRateZone.ZONE_4).map { ContextCompat.getColor(stats()!!.context, it.colorId) }
        repeat(150) { if (colours() != zones) DashboardSession.step(0.2) }

        assertEquals(zones, colours())
    }

    /** A synced session that the device no longer holds, opened from the report: its sum up reads the server's measures. */
    @Test
    fun aSyncedSessionThatTheDeviceNoLongerHoldsShowsItsZonesOpenedFromTheReport() {
        val dashboard = recordWithABelt()
        val scope = Toothpick.openScope("application scope")
        val local = scope.getInstance(LocalActivityRepositoryApi::class.java)
        val synced = { local.getLocalHistory(null).blockingGet().firstOrNull { it.status == DCActivityStatus.SYNCHRONIZED } }
        DashboardSession.until { synced() != null }
        val name = synced()!!.name
        dashboard.finish()
        // The device forgets its synced sessions as a sign-out does (its store, its cache); the server keeps them.
        local.clearSynched().andThen(scope.getInstance(SingleActivityProvider::class.java).clearCache()).blockingAwait()
        val main = ReportTab.open()
        ReportTab.tap(main, name)
        val zones = { main.window.decorView.findViewById<PieChart>(R.id.sumUpHeartRatePieChart)?.data?.dataSet?.let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).label } } }
        ReportTab.idle { zones().orEmpty().isNotEmpty() }

        assertEquals(listOf("1", "4"), zones())
    }

    /** Signed in, a belt paired and on, a free session of 24 s: 12 s at 110 bpm (zone 1 of the user's reserve, 60 to 226 less her age: 190 at 36), then 12 s at 170 (zone 4); stopped, it syncs and its sum up opens. */
    private fun recordWithABelt(): DashboardActivity {
        ReportTab.signIn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The belt as the sensor settings store it once paired; Bluetooth on.
        app.getSharedPreferences("SENSOR", Context.MODE_PRIVATE).edit()
            .putString("SENSOR_NAME", "HR belt").putString("SENSOR_MAC_ADDRESS", "00:11:22:33:44:55")
            .putBoolean("SENSOR_AUTO_CONNECT", true).putBoolean("SENSOR_SESSION_AUTO_CONNECT", true).commit()
        shadowOf(app).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
        val belt = app.getSystemService(BluetoothManager::class.java).adapter.apply { enable() }.getRemoteDevice("00:11:22:33:44:55")
        val dashboard = DashboardSession.open()
        // The belt answers the app's connection with its heart-rate service, whose measure it notifies.
        DashboardSession.until { shadowOf(belt).bluetoothGatts.isNotEmpty() }
        val gatt = shadowOf(belt).bluetoothGatts.last()
        val measure = BluetoothGattCharacteristic(uuid("2a37"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            .apply { addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE)) }
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(uuid("180d"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { addCharacteristic(measure) })
        shadowOf(gatt).allowCharacteristicNotification(measure)
        shadowOf(belt).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        var second = 0
        DashboardSession.run(24, 0.00003) {
            measure.value = byteArrayOf(0, (if (second++ < 12) 110 else 170).toByte())
            @Suppress("DEPRECATION")
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, measure)
        }
        DashboardSession.finish(dashboard, R.id.dashboard_dialog_stop)
        return dashboard
    }

    /** The view of the sum up's part [T], once shown. */
    private inline fun <reified T : Fragment> part(dashboard: DashboardActivity) = {
        dashboard.supportFragmentManager.fragments.filterIsInstance<SumUpFragment>().flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()?.view
    }
}
