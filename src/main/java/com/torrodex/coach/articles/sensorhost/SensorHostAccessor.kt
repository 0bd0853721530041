package com.torrodex.coach.articles.sensorhost

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.screenlock.ScreenLockFragment
import com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockViewModel

/**
 * Helper to extract [ScreenLockViewModel] from a fragment.
 */
object SensorHostAccessor {

    /**
     * Extracts [ScreenLockViewModel] from [fragment].
     *
     * @throws TypeCastException if [fragment] is not [ScreenLockFragment].
     */
    fun sensorHostOf(fragment: Fragment): ScreenLockViewModel {
        // The type is checked before reading viewModel; any other fragment throws TypeCastException naming both
        // classes.
        if (fragment !is ScreenLockFragment) throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${ScreenLockFragment::class.java}")
        return fragment.viewModel
    }
}
