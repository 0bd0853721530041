/*
 * Builds a PictureCropperPresenter by resolving its nine constructor arguments from the given
 * scope, by class and without names, in the constructor's parameter order. The image Uri and
 * PictureCropperFragment.DeliveryTarget come from the scope like every service, so the scope must
 * reach bindings for them before this runs.
 */
package com.torrodex.coach.presentation.main.report.module.review.crop;

import toothpick.Factory;
import toothpick.Scope;

public final class PictureCropperPresenter__Factory implements Factory<PictureCropperPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public PictureCropperPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Uri is requested by class alone, so no name picks it out from any other unnamed Uri in
    // reach. StatsPresenter__Factory shows how a name selects one binding. The presenter and
    // PictureCropperFragment both ask for PictureCropperViewModel.
    PictureCropperPresenter pictureCropperPresenter = new PictureCropperPresenter(targetScope.getInstance(android.net.Uri.class), targetScope.getInstance(com.torrodex.coach.domain.boundaries.PictureCropperProvider.class), targetScope.getInstance(com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperFragment.DeliveryTarget.class), targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter.class), targetScope.getInstance(com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperViewModel.class), targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class), targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class), targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class), targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class));
    return pictureCropperPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
