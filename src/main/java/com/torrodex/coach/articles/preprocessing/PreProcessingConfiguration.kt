package com.torrodex.coach.articles.preprocessing

import com.torrodex.coach.articles.activity3.HrSensorState
import com.torrodex.coach.articles.pagination.PermissionStatus
import com.torrodex.coach.articles.sport.Sport

/**
 * Field order matches the sources combined in
 * ActivityPreProcessingInteractor.observeConfiguration. Reordering needs both sides changed.
 */
data class PreProcessingConfiguration(

    val sport: Sport,
    val permissionLocation: PermissionStatus,
    val permissionBle: PermissionStatus,
    val hr: HrSensorState,
    val isBluetooth: Boolean,
    val isLocation: Boolean
)
