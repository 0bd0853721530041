/*
 * Creates ShareDataGenerator instances for Toothpick. No scope, singleton or releasable flag is
 * set, and getTargetScope hands back the given scope. So nothing is cached here, and each
 * createInstance call builds a fresh generator from whatever that scope provides.
 */
package com.torrodex.coach.presentation.main.report.sumup.share

import android.content.Context
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import toothpick.Factory
import toothpick.Scope

class `ShareDataGenerator$$Factory` : Factory<ShareDataGenerator> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): ShareDataGenerator {
        // The context, sport resources gateway and language interactor are fetched from that scope
        // and passed positionally, so their order must match the ShareDataGenerator constructor.
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java)
        val sportApi = targetScope.getInstance<SportResourcesGatewayApi>(SportResourcesGatewayApi::class.java)
        val appLanguageProvider = targetScope.getInstance<AppLanguageInteractor>(AppLanguageInteractor::class.java)
        return ShareDataGenerator(context, sportApi, appLanguageProvider)
    }
}
