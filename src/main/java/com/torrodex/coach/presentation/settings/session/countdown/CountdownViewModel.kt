/*
 * Carries countdown state from CountdownPresenter to the fragment. The presenter posts into three
 * LiveDataWrapper sources made by lastEventOf. When bind runs, each source is observed with the
 * fragment as lifecycle owner and passed to the matching CountdownView method.
 */
package com.torrodex.coach.presentation.settings.session.countdown

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import kotlin.Pair

class CountdownViewModel : BaseViewModel<CountdownView, CountdownPresenter>() {

    private val countdownEnabledSource: LiveDataWrapper<Boolean> = lastEventOf()

    private val countdownValueSource: LiveDataWrapper<Int> = lastEventOf()

    private val countdownRangeSource: LiveDataWrapper<Pair<Int, Int>> = lastEventOf()

    fun showCountdownEnabled(enabled: Boolean) = countdownEnabledSource.postValue(enabled)

    fun showCountdownValue(value: Int) = countdownValueSource.postValue(value)

    fun setupCountdownRange(range: Pair<Int, Int>) = countdownRangeSource.postValue(range)

    override fun bind(view: CountdownView) {
        super.bind(view)

        // The cast throws ClassCastException for a view that is not a LifecycleOwner.
        val owner = view as LifecycleOwner
        with(view) {
            // Each observer is tied to the owner's lifecycle and calls the view method with the
            // same name.
            countdownEnabledSource.observe(owner, view::showCountdownEnabled)

            countdownValueSource.observe(owner, view::showCountdownValue)

            countdownRangeSource.observe(owner, view::setupCountdownRange)
        }
    }
}
