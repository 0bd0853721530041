package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.boundaries.HackModeInfoProvider
import com.torrodex.coach.domain.gateways.HackModeSaver

/**
 * The hidden developer ("hack") mode, kept by the saver across launches.
 */
class HackModeInteractor(private val hackModeSaver: HackModeSaver) : HackModeInfoProvider {

    override fun setHackModeEnabled(isHackMode: Boolean) {
        hackModeSaver.isHackModeEnabled = isHackMode
    }

    override fun isHackModeEnabled(): Boolean = hackModeSaver.isHackModeEnabled
}
