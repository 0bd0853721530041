package com.torrodex.coach.domain.activity.preprocessing

import com.torrodex.coach.domain.common.DCPermissionStatus
import com.torrodex.coach.domain.entities.DcHrSensorState
import com.torrodex.coach.domain.entities.sport.DCSport

/**
 * Activity configuration in pre processing step
 */
data class PreProcessingConfiguration(
        /**
         * Selected sport
         */
        val sport: DCSport,

        /**
         * Location permission state
         */
        val permission: DCPermissionStatus,

        /**
         * Probable Hr sensor state
         */
        val hr: DcHrSensorState,

        /**
         * Bluetooth state
         */
        val isBluetooth: Boolean,

        /**
         * Location state
         */
        val isLocation: Boolean
)
