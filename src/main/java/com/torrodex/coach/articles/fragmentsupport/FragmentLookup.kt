/*
 * Gives code that holds only a Fragment reference access to a DebugOptionsFragment's view model
 * and its type5 export type. Each lookup checks the type first, then reads the property through
 * Kotlin's smart cast.
 */
package com.torrodex.coach.articles.fragmentsupport

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.contract.ExportService
import com.torrodex.coach.articles.debugoptions.DebugOptionsFragment
import com.torrodex.coach.articles.debugoptions.DeveloperOptionsViewModel
import kotlin.TypeCastException

/**
 * Both lookups throw TypeCastException unless given a DebugOptionsFragment, and the message names the actual and
 * expected classes.
 */
object FragmentLookup {

    fun resolveController(fragment: Fragment): DeveloperOptionsViewModel {
        if (fragment !is DebugOptionsFragment) {
            // Thrown before any property is read, so a wrong fragment fails at the lookup rather
            // than later.
            throw TypeCastException(
                "Your fragment(${fragment.javaClass}) is not ${DebugOptionsFragment::class.java}"
            )
        }
        return fragment.viewModel
    }

    fun resolveAdapterConfig(fragment: Fragment): ExportService.ExportType {
        if (fragment !is DebugOptionsFragment) {
            throw TypeCastException(
                "Your fragment(${fragment.javaClass}) is not ${DebugOptionsFragment::class.java}"
            )
        }
        return fragment.type5
    }
}
