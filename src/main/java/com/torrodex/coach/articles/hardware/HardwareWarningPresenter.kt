/*
 * Turns a sensor availability value into a message bar shown or hidden through a
 * BottomBarController. A missing permission shows one bar, missing location or Bluetooth shows
 * another, and an available sensor hides the bar. Each bar and its clickable tag handler are built
 * lazily on first display. A click on the bar's tagged text runs the matching callback passed to
 * the constructor.
 */
package com.torrodex.coach.articles.hardware

import android.os.Build
import android.view.ViewGroup
import com.torrodex.coach.domain.tracking.source.Availability
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.messagebar.MessageBar
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import org.slf4j.Logger

class HardwareWarningPresenter(
    private val logger: Logger,
    onPermissionWarning: () -> Unit,
    onSensorsWarning: () -> Unit
) {
    // The clicked tag index is ignored.
    private val permissionWarning: SpanTagHandler.ClickableTagHandler by lazy {
        SpanTagHandler.ClickableTagHandler(
            color = -1,
            underlined = true,
            listener = { onPermissionWarning() }
        )
    }

    private val sensorsWarning: SpanTagHandler.ClickableTagHandler by lazy {
        SpanTagHandler.ClickableTagHandler(
            color = -1,
            underlined = true,
            listener = { onSensorsWarning() }
        )
    }

    private val permissionDisabledWarning: MessageBar.HtmlMessageBar by lazy {
        MessageBar.HtmlMessageBar(
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                TextFormatterImpl.getStringHtml(R.string.AndroidS_Alert_Strip_HR_permissions_disabled)
            } else {
                TextFormatterImpl.getStringHtml(R.string.Android_Alert_Strip_HR_permissions_disabled)
            },
            tagHandler = permissionWarning
        )
    }

    private val sensorsDisabledWarning: MessageBar.HtmlMessageBar by lazy {
        MessageBar.HtmlMessageBar(
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                TextFormatterImpl.getStringHtml(R.string.AndroidS_Alert_Strip_HR_sensors_disabled)
            } else {
                TextFormatterImpl.getStringHtml(R.string.Android_Alert_Strip_HR_sensors_disabled)
            },
            tagHandler = sensorsWarning
        )
    }

    fun showWarning(
        delegate: BottomBarController,
        at: ViewGroup,
        availability: Availability?,
        onDismiss: ((Int) -> Unit)? = null,
        onAvailable: (() -> Unit)? = null
    ) {
        // A null availability is treated as AVAILABLE, so it hides the bar and runs onAvailable.
        when (availability ?: Availability.AVAILABLE) {
            Availability.NO_PERMISSION -> delegate.show(
                at = at,
                bar = permissionDisabledWarning,
                onDismiss = onDismiss
            )

            // Both cases show the same sensors bar, whose link runs onSensorsWarning.
            Availability.NO_LOCATION,
            Availability.NO_BLUETOOTH -> delegate.show(
                at = at,
                bar = sensorsDisabledWarning,
                onDismiss = onDismiss
            )

            Availability.AVAILABLE -> delegate.hide(onAvailable)
        }
        // Runs after every branch and logs the value as passed, so null is logged as null, not as
        // AVAILABLE.
        logger.info("new warning: $availability")
    }
}
