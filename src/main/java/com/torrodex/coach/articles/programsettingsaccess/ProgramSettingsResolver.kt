/*
 * Pulls values out of a ProgramSettingsFragment passed in as a plain Fragment. One call rebuilds
 * its arguments from the fragment's programId and onStopExit, and the other returns its viewModel
 * typed as PlanSettingsPresenter. Both check the type first and throw TypeCastException naming the
 * actual class, so neither returns null.
 */
package com.torrodex.coach.articles.programsettingsaccess

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.plan.PlanSettingsPresenter
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsFragment

object ProgramSettingsResolver {

    fun argumentsOf(fragment: Fragment) : ProgramSettingsArguments {

        if (fragment !is ProgramSettingsFragment)
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ProgramSettingsFragment::class.java}")

        // A new ProgramSettingsArguments is built on each call from the fragment's current
        // programId and onStopExit values.
        return ProgramSettingsArguments(
            programId = fragment.programId,
            onStopExit = fragment.onStopExit)
    }

    /**
     * Throws TypeCastException unless given a ProgramSettingsFragment, like argumentsOf.
     */
    fun controllerOf(fragment: Fragment): PlanSettingsPresenter {

        if (fragment !is ProgramSettingsFragment)
            throw TypeCastException ("Your fragment(${fragment.javaClass}) is not ${ProgramSettingsFragment::class.java}")

        return fragment.viewModel
    }
}
