package com.torrodex.coach.articles.androidscope

import android.app.Service
import com.torrodex.coach.articles.scopeid.ScopeIds
import com.torrodex.coach.articles.koin.getKoin
import org.koin.core.scope.Scope
import org.koin.android.scope.AndroidScopeComponent

/**get the scope attached to the [Service]*/
fun Service.getServiceScope(): Scope {
    // Services that don't implement AndroidScopeComponent fail here with IllegalStateException,
    // before any Koin lookup happens.
    if (this !is AndroidScopeComponent) throw IllegalStateException("Service should implement AndroidScopeComponent")
    return getKoin().run {
        // Looks up the scope by this service's id first and creates it only when it's absent, so
        // repeated calls share one scope.
        getScopeOrNull(ScopeIds.getScopeId(this@getServiceScope))
                ?: createScope(
                        ScopeIds.getScopeId(this@getServiceScope),
                        ScopeIds.getScopeQualifier(this@getServiceScope),
                        this@getServiceScope
                )
    }
}

/**lazily resolves the scope attached to the [Service]*/
fun Service.lazyServiceScope(): Lazy<Scope> = lazy { getServiceScope() }

/**closes the scope attached to the [Service]*/
fun Service.closeServiceScope() {
    if (this !is AndroidScopeComponent) throw IllegalStateException("Service should implement AndroidScopeComponent")
    scope.close()
}
