/*
 * Creates a PicturePreviewPresenter for Toothpick by looking up each of its thirteen constructor
 * dependencies in the given scope and passing them in constructor order. getTargetScope returns
 * the scope unchanged, so every dependency comes from the scope the caller passes. The false flags
 * report that the presenter class has no scope, singleton or releasable annotation. The fragment's
 * member injector asks for the same PicturePreviewViewModel type. When both resolve from a scope
 * that keeps one instance of that type, presenter and fragment share a view model.
 */
package com.torrodex.coach.presentation.overlay.preview;

import android.content.Context;

import com.torrodex.coach.domain.boundaries.PermissionsProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.PicturePreviewInteractor;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate;
import com.torrodex.coach.presentation.common.share.ShareDataGenerator;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class PicturePreviewPresenter__Factory
    implements Factory<PicturePreviewPresenter> {
  @Override
  public PicturePreviewPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The argument order must match the presenter constructor's parameter order. Java evaluates
    // the lookups left to right, so if one throws, the later lookups and the constructor do not
    // run and no presenter is created.
    PicturePreviewPresenter picturePreviewPresenter =
        new PicturePreviewPresenter(
            targetScope.getInstance(PicturePreviewInteractor.class),
            targetScope.getInstance(PicturePreviewViewModel.class),
            targetScope.getInstance(ShareDataGenerator.class),
            targetScope.getInstance(GlobalUserStateDelegate.class),
            targetScope.getInstance(OnlineActionDelegate.class),
            targetScope.getInstance(AnalyticsInteractor.class),
            targetScope.getInstance(SchedulersWrapper.class),
            targetScope.getInstance(Context.class),
            targetScope.getInstance(PermissionsProvider.class),
            targetScope.getInstance(ChromaController.class),
            targetScope.getInstance(ErrorPresentationHandler.class),
            targetScope.getInstance(NavigationManager.class),
            targetScope.getInstance(ActivityStateManager.class));
    return picturePreviewPresenter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Returning the given scope means lookups fall back only on whatever parent scopes that scope
    // already has.
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
