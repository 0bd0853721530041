/*
 * Makes the passed AgreementsViewModel the instance that every AgreementsViewModel injection in
 * the installing scope receives.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.authorization.agreements.AgreementsViewModel
import toothpick.config.Module

internal class AgreementsModule(agreementsViewModel: AgreementsViewModel) : Module() {
    init {
        bind(AgreementsViewModel::class.java).toInstance(agreementsViewModel)
    }
}
