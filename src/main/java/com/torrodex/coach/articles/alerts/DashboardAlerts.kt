/*
 * Turns GPS, heart-rate sensor and battery events into dashboard alerts and publishes the single
 * most urgent one. Each show method maps its event to an error, a warning or EmptyMessage and
 * stores it under its source with putAlert, which replaces that source's previous alert. putAlert
 * then ranks every stored alert and pushes the winner to alertSubject. Subscribers of observeAlert
 * get the current winner first, then every later winner.
 */
package com.torrodex.coach.articles.alerts

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.S
import com.torrodex.coach.articles.alerts.DashboardEvent.EmptyMessage
import com.torrodex.coach.articles.alerts.DashboardEvent.FACTORY
import com.torrodex.coach.articles.alerts.MessageAction.REQUEST_LOCATION_PERMISSION
import com.torrodex.coach.articles.alerts.MessageAction.SETTINGS_BATTERY_OPTIMISATION
import com.torrodex.coach.articles.alerts.MessageAction.SETTINGS_BATTERY_SAVER
import com.torrodex.coach.articles.alerts.MessageAction.SETTINGS_BLUETOOTH
import com.torrodex.coach.articles.alerts.MessageAction.SETTINGS_LOCATION
import com.torrodex.coach.articles.alerts.MessageAction.SETTINGS_PERMISSION
import com.torrodex.coach.articles.battery.BatteryMode
import com.torrodex.coach.articles.battery.BatteryMode.BATTERY_MODES_DISABLED
import com.torrodex.coach.articles.battery.BatteryMode.BATTERY_OPTIMISATION_ENABLED
import com.torrodex.coach.articles.battery.BatteryMode.BATTERY_SAVER_ENABLED
import com.torrodex.coach.articles.gps.SensorEvent
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent.CHECK_PERMISSION
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent.CHECK_SETTINGS_BLUETOOTH
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent.CHECK_SETTINGS_LOCATION
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent.NO_VALUES
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent.SENSOR_SEARCHING
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent.TRY_RECONNECT
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent.VALUE_OK
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent.VALUE_OVER_MAX
import com.torrodex.coach.articles.permissions.PermissionStatus
import com.torrodex.coach.articles.permissions.PermissionType
import com.torrodex.coach.articles.permissions.PermissionType.LOCATION
import com.geonaute.geonaute.R
import org.slf4j.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * The logger may be null, which turns off debug logging. requestDeniedChecker is called again on
 * each GPS permission event, so the message reflects the permission status at that moment.
 */
class DashboardAlerts(private val logger: Logger?, private val requestDeniedChecker: (PermissionType) -> PermissionStatus) {

    /**
     * The ordinal order of the sources is the tie-break: GPS sorts before BLE, which sorts before
     * BATTERY. Reordering the constants changes which source wins among alerts of equal type.
     */
    enum class AlertSource {
        GPS, BLE, BATTERY,
    }

    /**
     * Holds the latest alert per source, so there are at most three entries. A cleared source
     * keeps an EmptyMessage entry instead of being removed.
     */
    private val sensorAlerts = ConcurrentHashMap<AlertSource, DashboardEvent>()
    /**
     * This subject does not replay, so a subscriber sees only emissions made after it subscribes.
     */
    private val alertSubject: io.reactivex.subjects.PublishSubject<DashboardEvent> = io.reactivex.subjects.PublishSubject.create()

    // Lower weight wins: severity first, then source
    private class PriorityComparator : Comparator<Map.Entry<AlertSource, DashboardEvent?>> {
        // The weight is the source ordinal plus ten times the event type ordinal, so the type
        // outweighs the source while there are fewer than ten sources. For example, a BLE alert
        // with type ordinal 0 weighs 1+0=1, and a GPS alert with type ordinal 1 weighs 0+10=10, so
        // the BLE alert wins. A missing value or type counts as 1000, giving it a weight of at
        // least 10000.
        override fun compare(o1: Map.Entry<AlertSource, DashboardEvent?>, o2: Map.Entry<AlertSource, DashboardEvent?>): Int {
            val position1 = o1.key.ordinal + ((o1.value?.type?.ordinal) ?: 1000) * 10
            val position2 = o2.key.ordinal + ((o2.value?.type?.ordinal) ?: 1000) * 10

            return compareValues(position1, position2)
        }
    }

    /**
     * Each call publishes, even when the message equals the one already stored for that source.
     */
    private fun putAlert(source: AlertSource, message: DashboardEvent) {
        sensorAlerts[source] = message
        publishCurrentAlert()
    }

    /**
     * Sorts a snapshot of the entries. Stored EmptyMessage entries take part in the sort by their
     * own type. The EmptyMessage fallback applies when no source has reported yet.
     */
    private fun highestPriorityAlert() = sensorAlerts.entries.sortedWith(PriorityComparator())
            .map { it.value }
            .firstOrNull() ?: EmptyMessage

    /**
     * A Kotlin when used as an expression must be exhaustive, so adding a BatteryMode constant
     * needs a new branch here. BATTERY_MODES_DISABLED clears the battery alert.
     */
    fun showBatteryEvent(event: BatteryMode) {
        val source = AlertSource.BATTERY
        val message = when (event) {
            BATTERY_OPTIMISATION_ENABLED -> FACTORY.createError(R.string.Common_Alert_Strip_Power_optimization_mode, SETTINGS_BATTERY_OPTIMISATION)
            BATTERY_SAVER_ENABLED -> FACTORY.createError(R.string.Common_Alert_Strip_Power_saving_mode, SETTINGS_BATTERY_SAVER)
            BATTERY_MODES_DISABLED -> EmptyMessage
        }
        putAlert(source, message)
    }

    fun showHeartRateEvent(event: HrSensorEvent) {
        logger?.debug("show event HR $event")
        val source = AlertSource.BLE
        // The Bluetooth and location branches share the same text and differ only in which
        // settings action they offer. VALUE_OVER_MAX carries no action.
        val message = when (event) {
            CHECK_SETTINGS_BLUETOOTH -> FACTORY.createError(R.string.Android_Alert_Strip_HR_sensors_disabled, SETTINGS_BLUETOOTH)
            CHECK_SETTINGS_LOCATION -> FACTORY.createError(R.string.Android_Alert_Strip_HR_sensors_disabled, SETTINGS_LOCATION)
            // From API level S, a different permission text is used.
            CHECK_PERMISSION -> if (SDK_INT >= S) { // for android 12
                FACTORY.createError(R.string.AndroidS_Alert_Strip_HR_permissions_disabled, SETTINGS_PERMISSION)
            } else {
                FACTORY.createError(R.string.Android_Alert_Strip_HR_permissions_disabled, SETTINGS_PERMISSION)
            }
            SENSOR_SEARCHING -> EmptyMessage
            TRY_RECONNECT -> FACTORY.createError(R.string.Common_Alert_Strip_Sensor_signal_lost, MessageAction.RECONNECT_BLUETOOTH)
            VALUE_OVER_MAX -> FACTORY.createError(R.string.Common_Alert_Strip_High_heart_rate)
            VALUE_OK -> EmptyMessage
            NO_VALUES -> EmptyMessage
            HrSensorEvent.DISABLED_BY_USER_SETTINGS -> EmptyMessage
        }

        putAlert(source, message)
    }

    fun showGpsEvent(event: SensorEvent) {
        logger?.debug("show event GPS $event")
        val source = AlertSource.GPS
        // Only CHECK_PERMISSION consults requestDeniedChecker. An OK status still yields an error,
        // but with an action that requests the location permission rather than one that opens
        // settings.
        val message: DashboardEvent = when (event) {
            SensorEvent.CHECK_SETTINGS -> FACTORY.createError(R.string.Common_Alert_Strip_Location_GPS_sensor_not_activated,
                    SETTINGS_LOCATION)
            SensorEvent.CHECK_PERMISSION -> {
                when (requestDeniedChecker(LOCATION)) {
                    PermissionStatus.OK -> FACTORY.createError(R.string.Common_Alert_Strip_Location_GPS_not_activated,
                            REQUEST_LOCATION_PERMISSION)
                    PermissionStatus.UPGRADE_AVAILABLE -> FACTORY.createError(R.string.Common_Alert_Strip_Precise_Location_Disabled,
                            SETTINGS_PERMISSION)
                    PermissionStatus.DENIED -> FACTORY.createError(R.string.Common_Alert_Strip_Location_GPS_disabled,
                            SETTINGS_PERMISSION)
                }
            }
            // Searching and a weak signal produce warnings, while a lost signal produces an error,
            // so their types rank differently in PriorityComparator.
            SensorEvent.SEARCHING -> FACTORY.createWarning(R.string.Common_Alert_Strip_Location_Searching_signal)
            SensorEvent.LOCATIONS_LOST -> FACTORY.createError(R.string.Common_Alert_Strip_Location_Signal_lost)
            SensorEvent.VALUES_OK -> EmptyMessage
            SensorEvent.VALUES_POOR -> FACTORY.createWarning(R.string.Android_Alert_Strip_Location_signal_poor)
            SensorEvent.VALUES_AVERAGE -> FACTORY.createWarning(R.string.Android_Alert_Strip_Location_signal_low)
            SensorEvent.NOT_REQUIRED -> EmptyMessage
        }

        putAlert(source, message)
    }

    /**
     * highestPriorityAlert() is computed once, when observeAlert is called, and not again for each
     * subscriber. LATEST keeps only the newest alert when a subscriber falls behind.
     */
    fun observeAlert(): io.reactivex.Flowable<DashboardEvent> = alertSubject
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .b1(highestPriorityAlert())
            .K()

    /**
     * Being public lets callers push the current winner again without changing any source's alert.
     */
    fun publishCurrentAlert() {
        alertSubject.onNext(highestPriorityAlert())
    }

}
