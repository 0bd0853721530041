/*
 * Adapts the Flag store to HackModeInteractor by forwarding setFlag and isFlagSet unchanged. It
 * keeps no state of its own.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.contract.Flag
import com.torrodex.coach.domain.interactors.HackModeInteractor

class PreferenceAdapter(private val saver: Flag) : HackModeInteractor {

    override fun setFlag(enabled: Boolean) {
        saver.setFlag(enabled)
    }

    override fun isFlagSet(): Boolean = saver.isFlagSet()
}
