/*
 * Builds the Toothpick scope for the picture-share flow of one activity. It holds the activity id,
 * the top-level view model, shared state and event objects, and a router.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.di.qualifier.ActivityId
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter
import com.torrodex.coach.presentation.manager.navigation.activity_details.PictureShareActivityDetailsRouter
import com.torrodex.coach.presentation.overlay.PictureShareStateProvider
import com.torrodex.coach.presentation.overlay.PictureShareViewModel
import com.torrodex.coach.presentation.overlay.state.PictureShareEvents
import toothpick.config.Module

class PictureShareActivityModule(activityId: String, mainViewModel: PictureShareViewModel) : Module() {

    init {
        // The String is named with ActivityId, so only injection points with that qualifier
        // receive it.
        bind(String::class.java).withName(ActivityId::class.java).toInstance(activityId)
        bind(PictureShareViewModel::class.java).toInstance(mainViewModel)

        bind(PictureShareStateProvider::class.java).singleton()
        bind(PictureShareEvents.Delegate::class.java).singleton()
        // PictureShareEvents is not built directly: it comes from
        // PictureShareStateProvider.Provider, and singleton() keeps one provider for this scope.
        bind(PictureShareEvents::class.java).toProvider(PictureShareStateProvider.Provider::class.java).singleton()

        // Without singleton(), this module does not keep the router; each lookup goes through the
        // provider.
        bind(ActivityDetailsRouter::class.java).toProvider(PictureShareActivityDetailsRouter.Provider::class.java)
    }
}
