/*
 * Exposes a Toggle as a ToggleSetting, reading, writing and observing the autopause flag through
 * its isEnabled property and observeAutopause stream.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.contract.Toggle
import com.torrodex.coach.articles.contracts.ToggleSetting
import io.reactivex.Flowable

class AutopauseSettingsAdapter(private val saver: Toggle) : ToggleSetting {

    override fun setAutopause(value: Boolean) {
        saver.isEnabled = value
    }

    override fun isAutopause(): Boolean = saver.isEnabled

    override fun observeAutopause(): Flowable<Boolean> = saver.observeAutopause()
}
