/*
 * Supplies an AdviceDetailsViewModel instance and the advice uid string to the installing scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.di.qualifier.AdviceUid
import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsViewModel
import toothpick.config.Module

internal class AdviceDetailsModule(viewModel: AdviceDetailsViewModel, adviceUid: String) : Module() {
    init {
        bind(AdviceDetailsViewModel::class.java).toInstance(viewModel)
        // Named by the AdviceUid qualifier, so only String injections marked @AdviceUid get this
        // value.
        bind(String::class.java).withName(AdviceUid::class.java).toInstance(adviceUid)
    }
}
