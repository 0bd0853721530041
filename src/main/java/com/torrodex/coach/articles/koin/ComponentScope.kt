/*
 * Chooses the KoinScope an Android component should use.
 */
package com.torrodex.coach.articles.koin

import android.content.ComponentCallbacks
import com.torrodex.coach.articles.koincomponent.KoinAware
import com.torrodex.coach.articles.koincomponent.ScopeAware
import com.torrodex.coach.articles.koincontext.KoinContextHolder
import com.torrodex.coach.articles.koinscope.KoinScope

/**
 * Branches are checked top to bottom, so a receiver of several types takes the first match.
 * KoinAware and plain components both get a root scope, either from their own container or from
 * KoinContextHolder.
 */
fun ComponentCallbacks.getScope(): KoinScope =
    when (this) {
        is org.koin.android.scope.a -> g0()
        is ScopeAware -> scope
        is KoinAware -> getKoin().scopeRegistry.rootScope
        else -> KoinContextHolder.get().scopeRegistry.rootScope
    }
