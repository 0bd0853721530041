/*
 * Toothpick factory that builds a GAccountManagerProvider from the Context, BuildConfiguration and
 * SchedulersWrapper found in the given scope. All annotation flags return false, so no scoping or
 * singleton caching is declared here. Each createInstance call constructs a new provider, and with
 * it re-runs the SDK init.
 */
package com.torrodex.coach.data.common.sdk

import android.content.Context
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import toothpick.Factory
import toothpick.Scope

class `GAccountManagerProvider$$Factory` : Factory<GAccountManagerProvider> {
  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * getTargetScope returns the scope unchanged, so all three dependencies resolve from the
   * caller's scope.
   */
  override fun createInstance(scope: Scope): GAccountManagerProvider {
    val t: GAccountManagerProvider
    val targetScope = getTargetScope(scope)
    t = GAccountManagerProvider(
        targetScope.getInstance(Context::class.java),
        targetScope.getInstance(BuildConfiguration::class.java),
        targetScope.getInstance(SchedulersWrapper::class.java)
    )
    return t
  }
}
