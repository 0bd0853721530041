/*
 * Exposes two values of a ScanningSensorFragment to callers that hold only a plain Fragment: its
 * scan duration wrapped as ScanningSensorScreenParams, and its viewModel. Both methods check the
 * runtime type first and throw FragmentTypeException for any other fragment.
 */
package com.torrodex.coach.articles.fragment3

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.core2.FragmentTypeException
import com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorFragment
import com.torrodex.coach.articles.hrsensor.ScanningSensorScreenParams
import com.torrodex.coach.articles.hrsensor.ScanningSensorViewModel

object FragmentBridge {
    fun toPageArgs(fragment: Fragment): ScanningSensorScreenParams {
        // The message names both the actual and the expected class, and the check smart-casts
        // fragment so scanDuration can be read below.
        if (fragment !is ScanningSensorFragment) {
            throw FragmentTypeException("Your fragment(${fragment.javaClass}) is not ${ScanningSensorFragment::class.java}")
        }
        return ScanningSensorScreenParams(duration = fragment.scanDuration)
    }

    fun extractPageState(fragment: Fragment): ScanningSensorViewModel {
        if (fragment !is ScanningSensorFragment) {
            throw FragmentTypeException("Your fragment(${fragment.javaClass}) is not ${ScanningSensorFragment::class.java}")
        }
        return fragment.viewModel
    }
}
