/*
 * Sets up the authorization flow scope. The view model, authentication mode and article router
 * parameters passed in are bound as fixed instances. The onboarding keepers, publishers and
 * interactors are each bound as one instance per scope. Because the keepers and publishers for
 * favorite sport, measures, agreements and processing state are scoped together, every interactor
 * and screen in this scope shares the same ones for the life of the scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.onboarding.OnboardingInteractor
import com.torrodex.coach.domain.onboarding.agreements.AgreementsInteractor
import com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsKeeper
import com.torrodex.coach.domain.onboarding.agreements.entity.AgreementsPublisher
import com.torrodex.coach.domain.onboarding.favorite.FavoriteSportInteractor
import com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportKeeper
import com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportPublisher
import com.torrodex.coach.domain.onboarding.measures.OnboardingHeightInteractor
import com.torrodex.coach.domain.onboarding.measures.OnboardingWeightInteractor
import com.torrodex.coach.domain.onboarding.measures.entity.MeasuresKeeper
import com.torrodex.coach.domain.onboarding.measures.entity.MeasuresPublisher
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher
import com.torrodex.coach.domain.onboarding.progress.screen.AuthNextStepPublisher
import com.torrodex.coach.presentation.authorization.AuthViewModel
import com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouterParams
import com.torrodex.coach.presentation.manager.navigation.web.AuthActivityWebRouter
import com.torrodex.coach.presentation.manager.navigation.web.WebRouter
import toothpick.config.Module

class AuthActivityModule(viewModel: AuthViewModel, authenticationMode: AuthenticationMode,
                         articleRouterParams: ArticlesOpinionsRouterParams) : Module() {
    init {
        bind(AuthenticationMode::class.java).toInstance(authenticationMode)
        bind(AuthViewModel::class.java).toInstance(viewModel)
        bind(ArticlesOpinionsRouterParams::class.java).toInstance(articleRouterParams)

        // If these bindings lost singleton(), each injector would get its own keeper or publisher,
        // and data written through one would not be seen by another.
        bind(FavoriteSportPublisher::class.java).singleton()
        bind(FavoriteSportKeeper::class.java).singleton()

        bind(MeasuresKeeper::class.java).singleton()
        bind(MeasuresPublisher::class.java).singleton()

        bind(AuthNextStepPublisher::class.java).singleton()
        bind(AuthProcessingStatePublisher::class.java).singleton()
        bind(AuthProcessingStateKeeper::class.java).singleton()

        bind(FavoriteSportInteractor::class.java).singleton()

        bind(OnboardingInteractor::class.java).singleton()

        // The height and weight interactors are separate classes, both scoped here alongside the
        // measures keeper and publisher.
        bind(OnboardingHeightInteractor::class.java).singleton()
        bind(OnboardingWeightInteractor::class.java).singleton()

        bind(AgreementsPublisher::class.java).singleton()
        bind(AgreementsKeeper::class.java).singleton()
        bind(AgreementsInteractor::class.java).singleton()

        // WebRouter has no singleton flag, so AuthActivityWebRouter.Provider's get() runs for each
        // injection.
        bind(WebRouter::class.java).toProvider(AuthActivityWebRouter.Provider::class.java)
    }
}
