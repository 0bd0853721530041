/*
 * Builds a SharePictureEditor for Toothpick. createInstance resolves ten collaborators from the
 * scope that getTargetScope returns, which is the caller's own scope, and passes them to the
 * editor's constructor. The collaborators are activity and coaching-data providers, picture style,
 * combiner and sport resource gateways, schedulers, coaching program and language interactors, and
 * the ValuesEditor and SharePictureRetriever of this package. Each annotation flag returns false,
 * so Toothpick treats the editor as unscoped.
 */
package com.torrodex.coach.domain.realEntities.overlay;

import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.boundaries.SumUpCoachingDataProvider;
import com.torrodex.coach.domain.gateways.SharePictureCombinerApi;
import com.torrodex.coach.domain.gateways.SharePictureStylesGatewayApi;
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.interactors.CoachingProgramInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SharePictureEditor__Factory implements Factory<SharePictureEditor> {

  /**
   * Lookups run in the constructor's parameter order. ValuesEditor and SharePictureRetriever are
   * concrete classes with their own factories in this package, so resolving them here can build
   * them before the editor exists.
   */
  @Override public SharePictureEditor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SingleActivityProvider singleActivityProvider = targetScope.getInstance(SingleActivityProvider.class);

    SharePictureStylesGatewayApi sharePictureStylesGatewayApi = targetScope.getInstance(SharePictureStylesGatewayApi.class);

    ValuesEditor valuesEditor = targetScope.getInstance(ValuesEditor.class);

    SharePictureRetriever sharePictureRetriever = targetScope.getInstance(SharePictureRetriever.class);

    SharePictureCombinerApi sharePictureCombinerApi = targetScope.getInstance(SharePictureCombinerApi.class);

    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);

    SportResourcesGatewayApi sportResourcesGatewayApi = targetScope.getInstance(SportResourcesGatewayApi.class);

    SumUpCoachingDataProvider sumUpCoachingDataProvider = targetScope.getInstance(SumUpCoachingDataProvider.class);

    CoachingProgramInteractor coachingProgramInteractor = targetScope.getInstance(CoachingProgramInteractor.class);

    AppLanguageInteractor appLanguageInteractor = targetScope.getInstance(AppLanguageInteractor.class);

    // All ten parameters have distinct types, so any change to the constructor's signature must be
    // mirrored here or this line stops compiling.
    return new SharePictureEditor(singleActivityProvider, sharePictureStylesGatewayApi, valuesEditor, sharePictureRetriever, sharePictureCombinerApi, schedulersWrapper, sportResourcesGatewayApi, sumUpCoachingDataProvider, coachingProgramInteractor, appLanguageInteractor);
  }

  /**
   * Returning the given scope unchanged means lookups happen in whichever scope the injection
   * starts from, not in a fixed annotated scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

}
