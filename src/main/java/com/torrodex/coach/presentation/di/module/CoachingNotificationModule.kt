/*
 * Binds the notification scheduling and notification text types for a Toothpick scope. The gateway
 * and text boundary interfaces are served through Provider classes nested in their
 * implementations. Those implementations also get their own singleton bindings, so they can be
 * injected directly. The time boundary maps straight to NotificationsTimeInteractor.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.boundaries.CoachingNotificationTextsBoundary
import com.torrodex.coach.domain.boundaries.NotificationsTimeBoundary
import com.torrodex.coach.domain.gateways.CoachingNotificationGateway
import com.torrodex.coach.domain.interactors.CoachingNotificationInteractor
import com.torrodex.coach.domain.interactors.CoachingNotificationTextsBoundaryImplementation
import com.torrodex.coach.domain.interactors.NotificationsTimeInteractor
import com.torrodex.coach.presentation.work_scheduler.CoachingNotificationGatewayImplementation
import toothpick.config.Module

class CoachingNotificationModule : Module() {
    init {
        bind(CoachingNotificationGatewayImplementation::class.java).singleton()
        // Here .singleton() scopes the provider class, so Toothpick keeps one provider instance
        // per scope.
        bind(CoachingNotificationGateway::class.java).toProvider(CoachingNotificationGatewayImplementation.Provider::class.java).singleton()

        bind(NotificationsTimeBoundary::class.java).to(NotificationsTimeInteractor::class.java).singleton()
        bind(CoachingNotificationTextsBoundaryImplementation::class.java).singleton()
        bind(CoachingNotificationTextsBoundary::class.java)
            .toProvider(CoachingNotificationTextsBoundaryImplementation.Provider::class.java)
            .singleton()
        bind(CoachingNotificationInteractor::class.java).singleton()
    }
}
