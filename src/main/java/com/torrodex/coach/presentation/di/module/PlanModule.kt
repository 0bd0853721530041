/*
 * Configures the training plan screen's scope with its view model, a notification manager, the
 * weekly frequency passed in, and one UsernameTextFetcher implementation.
 */
package com.torrodex.coach.presentation.di.module

import androidx.core.app.NotificationManagerCompat

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.presentation.common.chroma.ChromaPlanCongratsTextFetcher
import com.torrodex.coach.presentation.common.chroma.UsernameTextFetcher
import com.torrodex.coach.presentation.di.provider.NotificationManagerCompatProvider
import com.torrodex.coach.presentation.di.qualifier.coaching.ProgramWeekDayFrequency
import com.torrodex.coach.presentation.main.coaching.plan.program.PlanViewModel
import toothpick.config.Module

class PlanModule(viewModel: PlanViewModel,  frequency: Int) : Module() {

    init {
        bind(PlanViewModel::class.java).toInstance(viewModel)
        // NotificationManagerCompat is obtained through NotificationManagerCompatProvider, with no
        // scoping set here.
        bind(NotificationManagerCompat::class.java).toProvider(
            NotificationManagerCompatProvider::class.java
        )
        // The Int is wrapped and named ProgramWeekDayFrequency so it cannot be confused with other
        // named PrimitiveWrapper bindings.
        bind(PrimitiveWrapper::class.java).withName(ProgramWeekDayFrequency::class.java)
            .toInstance(
                PrimitiveWrapper(frequency)
            )

       // Requests for UsernameTextFetcher get ChromaPlanCongratsTextFetcher in this scope, built
       // once.
       bind(UsernameTextFetcher::class.java)
           .to(ChromaPlanCongratsTextFetcher::class.java)
           .singleton()
    }
}
