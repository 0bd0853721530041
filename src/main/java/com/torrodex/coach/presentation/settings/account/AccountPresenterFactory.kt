/*
 * Builds AccountPresenter for Toothpick by resolving each of its seven constructor arguments from
 * the scope it is handed. No scope, singleton or releasable annotation is set, so every call
 * returns a new presenter.
 */
package com.torrodex.coach.presentation.settings.account

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.UserInteractor
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import toothpick.Factory
import toothpick.Scope

class AccountPresenter__Factory : Factory<AccountPresenter> {

    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Each argument is looked up by its class in targetScope, which is the same scope that was
     * passed in. The AccountViewModel resolved here is the instance that the presenter's init
     * block wires the error handler to.
     */
    override fun createInstance(scope: Scope): AccountPresenter {
        val targetScope = getTargetScope(scope)
        return AccountPresenter(
            userProvider = targetScope.getInstance(UserInteractor::class.java),
            tabRouterProvider = targetScope.getInstance(TabHostRouterProvider::class.java),
            schedulers = targetScope.getInstance(SchedulersWrapper::class.java),
            viewModel = targetScope.getInstance(AccountViewModel::class.java),
            errorHandler = targetScope.getInstance(ErrorPresentationHandler::class.java),
            navigationManager = targetScope.getInstance(NavigationManager::class.java),
            stateManager = targetScope.getInstance(ActivityStateManager::class.java)
        )

    }
}
