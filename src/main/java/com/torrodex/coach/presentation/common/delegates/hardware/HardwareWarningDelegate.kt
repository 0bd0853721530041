/*
 * Picks the bottom-bar warning strip for an HR sensor availability value and hands the show or
 * hide call to a BottomBarDelegate. Both Html strips and their click handlers are built lazily on
 * first use and then reused. Each handler is wired to the callback given to the constructor. A
 * missing permission shows the permission strip, missing location or Bluetooth share the sensors
 * strip, and an available or null value hides the bar.
 */
package com.torrodex.coach.presentation.common.delegates.hardware

import android.view.ViewGroup
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.common.view.bar.BottomBarAppearance
import com.torrodex.coach.presentation.helper.DCTagHandler
import org.slf4j.Logger

class HardwareWarningDelegate(
    private val log: Logger,

    onPermissionWarning: () -> Unit,
    onSensorsWarning: () -> Unit
) {

    /**
     * Property delegation works here because warningLinkListener returns a Lazy, so each handler
     * is created once, when its strip is first built.
     */
    private val permissionWarningClickHandler by warningLinkListener { onPermissionWarning() }
    private val sensorsWarningClickHandler by warningLinkListener { onSensorsWarning() }

    /**
     * The string is resolved on first access, not when the delegate is constructed.
     */
    private val permissionWarning by lazy {
        BottomBarAppearance.Html(
            UiL10n.resolveRawString(R.string.Android_Alert_Strip_HR_permissions_disabled),
            tagHandler = permissionWarningClickHandler
        )
    }
    private val sensorsWarning by lazy {
        BottomBarAppearance.Html(
            UiL10n.resolveRawString(R.string.Android_Alert_Strip_HR_sensors_disabled),
            tagHandler = sensorsWarningClickHandler
        )
    }

    fun showHardwareWarning(
        delegate: BottomBarDelegate,
        at: ViewGroup,
        type: HrSensorAvailability?,
        onIn: ((Int) -> Unit)? = null,
        onOut: (() -> Unit)? = null
    ) {

        // A null type is treated as AVAILABLE, so an unknown state hides the bar instead of
        // showing a warning.
        when (type ?: HrSensorAvailability.AVAILABLE) {

            HrSensorAvailability.NO_PERMISSION -> {
                delegate.showBottomBar(at, permissionWarning, onIn)
            }
            HrSensorAvailability.NO_LOCATION -> {
                delegate.showBottomBar(at, sensorsWarning, onIn)
            }
            HrSensorAvailability.NO_BLUETOOTH -> {
                delegate.showBottomBar(at, sensorsWarning, onIn)
            }
            HrSensorAvailability.AVAILABLE -> {
                delegate.hideBottomBar(onOut)
            }
        }

        // The raw argument is logged, so a null type appears as null even though the bar was
        // hidden.
        log.info("new warning: $type")
    }

    private fun warningLinkListener(body: () -> Unit) = lazy {
        // The listener calls body on every click, which runs the constructor callback.
        DCTagHandler.Click(color = -1, underlined = true, listener = { body() })
    }
}
