/*
 * Snapshot built by ActivityPreProcessingInteractor.observeConfiguration. Its constructor order
 * matches that method's six sources, so reordering the fields means reordering the sources.
 */
package com.torrodex.coach.articles.preprocessing

import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.articles.pagination.PermissionStatus
import com.torrodex.coach.articles.sport.Sport

data class PreProcessingConfiguration(

    val sport: Sport,
    val permissionLocation: PermissionStatus,
    val permissionBle: PermissionStatus,
    val hr: DcHrSensorState,
    val isBluetooth: Boolean,
    val isLocation: Boolean
)
