/*
 * Binds the passed chroma Router, which then answers Router injections in the installing scope. It
 * also binds one ChromaController and one ActivityStateManager per scope.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import ru.terrakok.cicerone.Router
import toothpick.config.Module

class ActivityScopeModule(chromaRouter: Router) : Module() {
    init {
        bind(Router::class.java).toInstance(chromaRouter)
        bind(ChromaController::class.java).singleton()
        bind(ActivityStateManager::class.java).singleton()
    }
}
