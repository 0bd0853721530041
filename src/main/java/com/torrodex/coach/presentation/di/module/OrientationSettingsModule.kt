/*
 * Exposes the existing OrientationSettingsViewModel to the orientation settings scope, so its
 * dependents share that instance.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.settings.session.orientation.OrientationSettingsViewModel
import toothpick.config.Module

class OrientationSettingsModule(settingsViewModel: OrientationSettingsViewModel): Module() {

   init {
       bind(OrientationSettingsViewModel::class.java).toInstance(settingsViewModel)
   }
}
