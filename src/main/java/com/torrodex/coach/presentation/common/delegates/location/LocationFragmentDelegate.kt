package com.torrodex.coach.presentation.common.delegates.location

import androidx.fragment.app.Fragment

/**
 * The location counterpart of BluetoothFragmentDelegate, held by the sensor screens.
 */
class LocationFragmentDelegate(private val fragment: Fragment)
