/*
 * Sets up the Toothpick scope for viewing one personalized session. It binds the session id and
 * view model passed in, plus a transformer and a view boundary, each created once per scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.boundaries.PersonalizedSessionViewBoundary
import com.torrodex.coach.domain.di.qualifier.PersonalizedSessionId
import com.torrodex.coach.domain.interactors.PersonalizedSessionViewInteractor
import com.torrodex.coach.domain.realEntities.personalized.PersonalizedSessionTransformer
import com.torrodex.coach.presentation.main.coaching.personalized.view.PersonalizedSessionViewModel
import toothpick.config.Module

class PersonalizedSessionViewModule(sessionId: String, viewModel: PersonalizedSessionViewModel) : Module() {
    init {
        // The String is bound under the PersonalizedSessionId qualifier, so only injection points
        // with that annotation receive this id.
        bind(String::class.java).withName(PersonalizedSessionId::class.java).toInstance(sessionId)
        bind(PersonalizedSessionTransformer::class.java).singleton()
        // Requests for the boundary type get a PersonalizedSessionViewInteractor, shared within
        // the scope.
        bind(PersonalizedSessionViewBoundary::class.java).to(PersonalizedSessionViewInteractor::class.java).singleton()
        bind(PersonalizedSessionViewModel::class.java).toInstance(viewModel)
    }
}
