/*
 * Declares the contract the program session screen fulfils, on top of base, Bluetooth and location
 * view behaviour. A caller pushes converted items, header state, button state and warnings through
 * it.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession

import com.torrodex.coach.domain.entities.media.SessionMediaLoadingEvent
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothView
import com.torrodex.coach.presentation.common.delegates.location.LocationView
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ButtonsItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.HeaderItem
import com.torrodex.coach.presentation.main.coaching.catalog.programSession.entities.ProgramSessionViewItem

interface ProgramSessionView : BaseView, BluetoothView, LocationView {

    fun showItems(items: List<ProgramSessionViewItem>)

    fun showTooltip(item: ButtonsItem)

    /**
     * Takes the same media loading event that the converter derives, which carries a state and a
     * progress value.
     */
    fun showButtonState(loadingState: SessionMediaLoadingEvent)

    fun showProgramLimitExceeded()

    fun showHeader(header: HeaderItem)

    fun showHardwareWarning(scanErrorType: HrSensorAvailability)

    /**
     * The boolean only toggles the add button's progress bar, while the buttons themselves come
     * from the item.
     */
    fun updateHeaderButtons(buttonsItem: ButtonsItem, addButtonProgressBarVisible: Boolean)

    /**
     * Receives the number of sessions that can be skipped.
     */
    fun showSkipWarning(skippableSessionsNumber: Int)

    fun showNotFound()

    fun showSessionDone(sessionDone: Boolean)
}
