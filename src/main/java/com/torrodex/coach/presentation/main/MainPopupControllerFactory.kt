/*
 * Toothpick factory that builds a MainPopupController by fetching its five constructor
 * dependencies from the given scope. Every annotation query returns false and getTargetScope
 * returns the scope it receives, so each createInstance call builds a new controller from the
 * caller's scope.
 */
package com.torrodex.coach.presentation.main

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.RateAppInteractor
import com.torrodex.coach.domain.interactors.UserInteractor
import com.torrodex.coach.domain.update.UpdateAppInteractor
import com.torrodex.coach.presentation.common.delegates.performance.PerformancePresentationDelegate
import toothpick.Factory
import toothpick.Scope

class MainPopupController__Factory : Factory<MainPopupController> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): MainPopupController {
        val targetScope = getTargetScope(scope)
        // Dependencies are fetched in the constructor's parameter order and passed by position, so
        // any new constructor parameter needs a matching lookup here.
        val rateAppInteractor = targetScope.getInstance(RateAppInteractor::class.java)
        val updateInteractor = targetScope.getInstance(UpdateAppInteractor::class.java)
        val performanceDelegate = targetScope.getInstance(PerformancePresentationDelegate::class.java)
        val userProvider = targetScope.getInstance(UserInteractor::class.java)
        val schedulers = targetScope.getInstance(SchedulersWrapper::class.java)

        return MainPopupController(rateAppInteractor, updateInteractor, performanceDelegate, userProvider, schedulers)
    }
}
