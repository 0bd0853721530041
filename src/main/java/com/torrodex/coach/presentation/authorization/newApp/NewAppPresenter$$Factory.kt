/*
 * A Toothpick factory that builds NewAppPresenter by constructor injection. createInstance asks
 * the given scope for each of the six dependencies and passes them straight to the constructor.
 * The target scope is simply the scope it receives. Every annotation query returns false, matching
 * the fragment's factory.
 */
package com.torrodex.coach.presentation.authorization.newApp

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.UpgradeFromV1Interactor
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import toothpick.Factory
import toothpick.Scope

class NewAppPresenter__Factory : Factory<NewAppPresenter> {

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * The positional order must match the NewAppPresenter constructor. The scope here is the
     * fragment's nested scope, as initPresenter reads it, and that is where NewAppScreenModule was
     * installed with the view model.
     */
    override fun createInstance(scope: Scope): NewAppPresenter = getTargetScope(scope).run {
        NewAppPresenter(
            getInstance(NewAppViewModel::class.java),
            getInstance(UpgradeFromV1Interactor::class.java),
            getInstance(SchedulersWrapper::class.java),
            getInstance(ErrorPresentationHandler::class.java),
            getInstance(NavigationManager::class.java),
            getInstance(ActivityStateManager::class.java)
        )
    }

    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
