/*
 * Builds a ShareDataGenerator for Toothpick from an Android Context, a SportResourcesGatewayApi
 * and an AppLanguageInteractor. All three are fetched from the given scope and passed to the
 * constructor in that order. With every annotation flag false and getTargetScope returning its
 * argument, each call produces a new generator.
 */
package com.torrodex.coach.presentation.common.share;

import android.content.Context;

import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ShareDataGenerator__Factory implements Factory<ShareDataGenerator> {
  @Override
  public ShareDataGenerator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context is resolved like any other binding, so the generator receives whichever Context the
    // scope or a parent scope binds.
    Context context = targetScope.getInstance(Context.class);
    SportResourcesGatewayApi sportResourcesGateway = targetScope.getInstance(SportResourcesGatewayApi.class);
    AppLanguageInteractor appLanguageInteractor = targetScope.getInstance(AppLanguageInteractor.class);
    return new ShareDataGenerator(
        context
        , sportResourcesGateway
        , appLanguageInteractor
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
