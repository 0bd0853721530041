/*
 * Builds OverlayAnalyticsEventInteractor for Toothpick from the ValuesEditor and
 * SharePictureEditor found in the given scope. All annotation flags return false, so the
 * interactor is unscoped and a fresh one is created on each request. The two editors are whatever
 * the scope provides for their types.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor;
import com.torrodex.coach.domain.realEntities.overlay.ValuesEditor;

import toothpick.Factory;
import toothpick.Scope;

public final class OverlayAnalyticsEventInteractor__Factory implements Factory<OverlayAnalyticsEventInteractor> {
  @Override
  public OverlayAnalyticsEventInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ValuesEditor valuesEditor = (ValuesEditor) targetScope.getInstance(ValuesEditor.class);
    SharePictureEditor sharePictureEditor = (SharePictureEditor) targetScope.getInstance(SharePictureEditor.class);
    // The values editor comes first and the share picture editor second, matching the constructor.
    return new OverlayAnalyticsEventInteractor(valuesEditor, sharePictureEditor);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
