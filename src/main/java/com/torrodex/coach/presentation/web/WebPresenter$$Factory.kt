/*
 * Builds a new WebPresenter on every createInstance call by looking up each of its eleven
 * constructor arguments by type in the scope it is given. Every annotation flag reports false and
 * getTargetScope returns the same scope, so nothing is cached and the dependencies come from
 * whichever scope the caller passes.
 */
package com.torrodex.coach.presentation.web

import com.torrodex.coach.domain.gateways.PDFDownloader
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.domain.interactors.UserInteractor
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.MainStateProvider
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import toothpick.Factory
import toothpick.Scope

class `WebPresenter$$Factory`: Factory<WebPresenter>{
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun getTargetScope(scope: Scope) = scope
    /**
     * Lookups follow the constructor's parameter order, so adding, removing or reordering a
     * WebPresenter parameter needs the same change here. A type missing from the scope makes its
     * lookup fail before the presenter exists.
     */
    override fun createInstance(scope: Scope): WebPresenter {
        val targetScope = getTargetScope(scope)
        return WebPresenter(targetScope.getInstance(DataType::class.java)
            ,
            targetScope.getInstance(WebFragmentViewModel::class.java),
            targetScope.getInstance(AppLanguageInteractor::class.java),
            targetScope.getInstance(SchedulersWrapper::class.java),
            targetScope.getInstance(PDFDownloader::class.java),
            targetScope.getInstance(MainStateProvider::class.java),
            targetScope.getInstance(UserInteractor::class.java),
            targetScope.getInstance(TabHostRouterProvider::class.java),
            targetScope.getInstance(ErrorPresentationHandler::class.java),
            targetScope.getInstance(NavigationManager::class.java),
            targetScope.getInstance(ActivityStateManager::class.java)
        )
    }
}
