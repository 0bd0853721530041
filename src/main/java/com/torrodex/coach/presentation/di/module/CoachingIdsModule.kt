/*
 * Registers CoachingBundleProvider as one shared instance within whichever Toothpick scope
 * installs this module.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.coaching.CoachingBundleProvider
import toothpick.config.Module

class CoachingIdsModule : Module() {
    init {
        bind(CoachingBundleProvider::class.java).singleton()
    }
}
