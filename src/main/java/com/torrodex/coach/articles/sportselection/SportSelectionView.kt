/*
 * Screen contract for sport selection. It joins the permission and location views and adds a
 * method to display hardware availability.
 */
package com.torrodex.coach.articles.sportselection

import com.torrodex.coach.articles.blepermission.BlePermissionListener
import com.torrodex.coach.articles.location5.LocationRequiredView
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.domain.tracking.source.Availability

internal interface SportSelectionView : ScreenView, BlePermissionListener, LocationRequiredView {

    fun showHardwareWarning(state: Availability)

}
