/*
 * Toothpick factory that builds PersonalDataContentsPresenter by resolving each of its five
 * constructor dependencies from the scope it is given.
 */
package com.torrodex.coach.presentation.settings.help.pdContents

import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import toothpick.Factory
import toothpick.Scope

class PersonalDataContentsPresenter__Factory : Factory<PersonalDataContentsPresenter> {

    override fun createInstance(scope: Scope): PersonalDataContentsPresenter {
        val customScope = getTargetScope(scope)
        // The first three arguments are positional and must keep the constructor's order (view
        // model, tab router provider, error handler); the last two are passed by name.
        return PersonalDataContentsPresenter(
            customScope.getInstance(PersonalDataContentsViewModel::class.java),
            customScope.getInstance(TabHostRouterProvider::class.java),
            customScope.getInstance(ErrorPresentationHandler::class.java),
                navigationManager = customScope.getInstance(NavigationManager::class.java),
                stateManager = customScope.getInstance(ActivityStateManager::class.java)
        )
    }

    /**
     * Every flag is false and getTargetScope returns the scope unchanged, so the presenter is not
     * tied to a scope and its dependencies come from the caller's scope.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope
}
