/*
 * Screen contract driven by the presenter: it renders a header, a list of session items and an
 * optional hardware warning. It inherits the permission and location-required callbacks that the
 * presenter forwards through its signals.
 */
package com.torrodex.coach.articles.personalizedsession

import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.blepermission.BlePermissionListener
import com.torrodex.coach.articles.ku.HeaderItem
import com.torrodex.coach.articles.location5.LocationRequiredView
import com.torrodex.coach.domain.entities.sensor.HrSensorAvailability
import com.torrodex.coach.articles.simplesession2.SessionItem

interface PersonalizedSessionView : ScreenView, BlePermissionListener, LocationRequiredView {

    fun showPersonalizedSessionItems(items: List<SessionItem>)

    fun showHeader(header: HeaderItem)

    fun showHardwareWarning(availability: HrSensorAvailability?)
}
