/*
 * Binds the vocal settings and vocal frequency interactors as scope singletons. Requests for
 * SentencesProvider go to one SentencesManager, so all dependents share one sentence source
 * through the interface.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.boundaries.SentencesProvider
import com.torrodex.coach.domain.interactors.VocalFrequencySettingsInteractor
import com.torrodex.coach.domain.interactors.VocalSettingsInteractor
import com.torrodex.coach.presentation.manager.vocal.SentencesManager
import toothpick.config.Module

class VocalModule : Module() {

    init {
        bind(VocalSettingsInteractor::class.java).singleton()
        bind(VocalFrequencySettingsInteractor::class.java).singleton()
        bind(SentencesProvider::class.java).to(SentencesManager::class.java).singleton()
    }
}
