/*
 * Toothpick factory that builds a LinkDataManagerProvider from the BuildConfiguration, AuthGateway
 * and OkHttpInterceptorProvider in the given scope. Every annotation flag returns false, so no
 * scope or singleton is declared. Each createInstance call yields a new provider and re-assigns
 * LinkDataManager.logger.
 */
package com.torrodex.coach.data.common.sdk

import com.torrodex.coach.data.common.OkHttpInterceptorProvider
import com.torrodex.coach.data.gateway.AuthGateway
import com.torrodex.coach.domain.entities.BuildConfiguration
import toothpick.Factory
import toothpick.Scope

class `LinkDataManagerProvider$$Factory` : Factory<LinkDataManagerProvider> {
  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * The scope is used as given, so the concrete AuthGateway class, not the AuthGatewayApi
   * interface, must be bound in it.
   */
  override fun createInstance(scope: Scope): LinkDataManagerProvider {
    val t: LinkDataManagerProvider
    val targetScope = getTargetScope(scope)
    t = LinkDataManagerProvider(
        targetScope.getInstance(BuildConfiguration::class.java),
        targetScope.getInstance(AuthGateway::class.java),
        targetScope.getInstance(OkHttpInterceptorProvider::class.java)
    )
    return t
  }
}
