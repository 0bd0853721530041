/*
 * Opens a child sources scope under the named app scope, installs the source bindings into it and
 * hands back the SourceWrapper; unloadModule closes that child scope.
 */
package com.torrodex.coach.device.sources.di

import com.torrodex.coach.domain.tracking.SourceWrapper
import com.torrodex.coach.domain.tracking.TrackerSourceModuleLoader
import javax.inject.Inject
import javax.inject.Named
import toothpick.Toothpick

class TrackerSourceModuleLoaderImplementation @Inject constructor(@Named("app scope name") private val appScopeName: String) : TrackerSourceModuleLoader {

    override fun loadModule(): SourceWrapper {
        // openScopes makes the app scope the parent, so sources resolved here can also draw on
        // bindings from the app scope.
        val scope = Toothpick.openScopes(appScopeName, SOURCES_SCOPE)
        scope.installModules(TrackerSourceModule())
        return scope.getInstance(SourceWrapper::class.java)
    }

    override fun unloadModule() {
        Toothpick.closeScope(SOURCES_SCOPE)
    }

    companion object {
        private const val SOURCES_SCOPE = "scopes"
    }
}
