/*
 * Builds a LapsPresenter by resolving each constructor argument from the given scope, which is
 * used as is. The presenter is not marked scoped, singleton or releasable, so every call yields a
 * new presenter.
 */
package com.torrodex.coach.presentation.main.report.module.stats.array

import com.torrodex.coach.domain.boundaries.ActivityLapsProvider
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.report.SumUpStateProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import toothpick.Factory
import toothpick.Scope

class `LapsPresenter$$Factory`: Factory<LapsPresenter> {

  override fun createInstance(scope: Scope): LapsPresenter {
    val targetScope = getTargetScope(scope)
    // The arguments must stay in the constructor's order. The activity id is the String bound
    // under the ActivityId qualifier's full name, so an unqualified String binding would not be
    // picked.
    return LapsPresenter(
      targetScope.getInstance(String::class.java, "com.torrodex.coach.domain.di.qualifier.ActivityId"),
      targetScope.getInstance(ActivityLapsProvider::class.java),
      targetScope.getInstance(LapsViewModel::class.java),
      targetScope.getInstance(SumUpStateProvider::class.java),
      targetScope.getInstance(SchedulersWrapper::class.java),
      targetScope.getInstance(ErrorPresentationHandler::class.java),
      targetScope.getInstance(NavigationManager::class.java),
      targetScope.getInstance(ActivityStateManager::class.java)
    )
  }

  override fun getTargetScope(scope: Scope) = scope

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

}
