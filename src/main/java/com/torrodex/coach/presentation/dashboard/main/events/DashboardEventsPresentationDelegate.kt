/*
 * Turns GPS and heart-rate sensor events into dashboard alerts and publishes the single alert to
 * show. Each handler maps its event to a DashboardEvent and stores it as the latest for its
 * source. It then re-emits the winning alert through the subject. observe() starts with the
 * current winner and drops repeats, so subscribers see only changes.
 */
package com.torrodex.coach.presentation.dashboard.main.events

import android.Manifest
import com.torrodex.coach.domain.activity.processing.events.gps.GpsSensorEvent
import com.torrodex.coach.domain.activity.processing.events.hr.HrSensorEvent
import com.torrodex.coach.presentation.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import org.slf4j.Logger

class DashboardEventsPresentationDelegate(private val log: Logger? = null,
                                          private val requestDeniedChecker: (String) -> Boolean) {

    /**
     * Holds the latest event for each source. A healthy source keeps an Empty entry, which has
     * NONE severity and so loses to any real alert.
     */
    private val map = mutableMapOf<Type, DashboardEvent>()
    private val subject = PublishSubject.create<DashboardEvent>()


    enum class Type {
        GPS,
        BLE
    }

    fun refresh() {
        subject.onNext(getDisplayEvent())
    }

    /**
     * The subject does not replay, so startWith gives each new subscriber the current state at
     * once. LATEST keeps only the newest alert for slow consumers.
     */
    fun observe(): Flowable<DashboardEvent> = subject
            .toFlowable(BackpressureStrategy.LATEST)
            .startWith(getDisplayEvent())
            .distinctUntilChanged()


    fun handleGpsEvent(event: GpsSensorEvent) {
        log?.debug("show event GPS $event")
        add(Type.GPS, when (event) {
            GpsSensorEvent.CHECK_SETTINGS -> DashboardEvent.error(
                    R.string.Common_Alert_Strip_Location_GPS_sensor_not_activated, DashboardEventAction.SETTINGS_LOCATION)
            GpsSensorEvent.CHECK_PERMISSION -> when {
                // The alert depends on whether the checker returns true for fine location. If it
                // does, the user is sent to permission settings; otherwise the permission is
                // requested again.
                requestDeniedChecker(Manifest.permission.ACCESS_FINE_LOCATION) -> DashboardEvent.error(
                        R.string.Common_Alert_Strip_Location_GPS_disabled, DashboardEventAction.SETTINGS_PERMISSION)
                else -> DashboardEvent.error(R.string.Common_Alert_Strip_Location_GPS_not_activated, DashboardEventAction.REQUEST_LOCATION_PERMISSION)
            }
            GpsSensorEvent.LOCATIONS_LOST -> DashboardEvent.error(R.string.Common_Alert_Strip_Location_Signal_lost)
            GpsSensorEvent.SEARCHING -> DashboardEvent.warning(R.string.Common_Alert_Strip_Location_Searching_signal)
            GpsSensorEvent.VALUES_AVERAGE -> DashboardEvent.warning(R.string.Android_Alert_Strip_Location_signal_low)
            GpsSensorEvent.VALUES_POOR -> DashboardEvent.warning(R.string.Android_Alert_Strip_Location_signal_poor)
            GpsSensorEvent.VALUES_OK -> DashboardEvent.Empty
            GpsSensorEvent.NOT_REQUIRED -> DashboardEvent.Empty
        })
    }

    fun handleBluetoothEvent(event: HrSensorEvent) {
        log?.debug("show event HR $event")
        add(Type.BLE, when (event) {
            HrSensorEvent.CHECK_SETTINGS_BLUETOOTH -> DashboardEvent.error(R.string.Android_Alert_Strip_HR_sensors_disabled, DashboardEventAction.SETTINGS_BLUETOOTH)
            HrSensorEvent.CHECK_SETTINGS_LOCATION -> DashboardEvent.error(R.string.Android_Alert_Strip_HR_sensors_disabled, DashboardEventAction.SETTINGS_LOCATION)
            HrSensorEvent.CHECK_PERMISSION -> DashboardEvent.error(R.string.Android_Alert_Strip_HR_permissions_disabled, DashboardEventAction.SETTINGS_PERMISSION)
            HrSensorEvent.TRY_RECONNECT -> DashboardEvent.error(R.string.Common_Alert_Strip_Sensor_signal_lost, DashboardEventAction.RECONNECT_BLUETOOTH)
            HrSensorEvent.VALUE_OVER_MAX -> DashboardEvent.error(R.string.Common_Alert_Strip_High_heart_rate)
            HrSensorEvent.SENSOR_SEARCHING -> DashboardEvent.Empty
            HrSensorEvent.VALUE_OK -> DashboardEvent.Empty
            HrSensorEvent.NO_VALUES -> DashboardEvent.Empty
            HrSensorEvent.DISABLED_BY_USER_SETTINGS -> DashboardEvent.Empty
        })
    }


    /**
     * Replaces rather than appends, so each source keeps only its newest event. Every call
     * refreshes, and observe's distinctUntilChanged drops unchanged results. The sort key is
     * source ordinal plus severity ordinal times 10. A BLE error scores 1+0=1 and beats a GPS
     * warning at 0+10=10. When both sources are Empty (20 and 21), GPS's Empty wins, and an empty
     * map yields Empty.
     */
    private fun add(type: Type, event: DashboardEvent) {
        map[type] = event
        refresh()
    }

    // Most severe event type wins; ties are broken by source order (GPS before BLE).
    private fun getDisplayEvent() =
            map.entries.sortedBy { it.key.ordinal + (it.value.type.ordinal * 10) }
                    .firstOrNull()?.value ?: DashboardEvent.Empty
}
