/*
 * Builds the activity sum-up scope around the given activity data and view model. The rest is
 * created by Toothpick once per scope: message fetching, sum-up state, share data, and the
 * coaching data chain. In that chain the provider interface maps to an interactor and the gateway
 * interface maps to a data-layer fetcher.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.data.distant.SumUpCoachingDataFetcher
import com.torrodex.coach.domain.boundaries.SumUpCoachingDataProvider
import com.torrodex.coach.domain.entities.activity.ActivityData
import com.torrodex.coach.domain.gateways.SumUpCoachingDataGateway
import com.torrodex.coach.domain.interactors.ShareInteractor
import com.torrodex.coach.domain.interactors.SumUpCoachingDataInteractor
import com.torrodex.coach.presentation.common.share.ShareDataGenerator
import com.torrodex.coach.presentation.dashboard.common.FeelingMessagesFetcher
import com.torrodex.coach.presentation.main.report.SumUpStateProvider
import com.torrodex.coach.presentation.main.report.sumup.SumUpViewModel
import toothpick.config.Module

class SumUpModule(
    activityData: ActivityData,
    viewModel: SumUpViewModel
) : Module() {
    init {
        bind(ActivityData::class.java).toInstance(activityData)
        bind(SumUpViewModel::class.java).toInstance(viewModel)

        bind(FeelingMessagesFetcher::class.java).singleton()
        bind(SumUpStateProvider::class.java).singleton()
        bind(ShareDataGenerator::class.java).singleton()
        bind(ShareInteractor::class.java).singleton()
        // These two lines pair the domain provider with its interactor and the gateway with the
        // distant fetcher, each shared within the scope.
        bind(SumUpCoachingDataProvider::class.java).to(SumUpCoachingDataInteractor::class.java).singleton()
        bind(SumUpCoachingDataGateway::class.java).to(SumUpCoachingDataFetcher::class.java).singleton()
    }
}
