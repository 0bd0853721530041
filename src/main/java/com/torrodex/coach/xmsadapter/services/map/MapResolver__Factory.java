/*
 * Builds a MapResolver from the application Context and XmsEnvSetting found in the requesting
 * scope, passing them in constructor order. No scope, singleton or releasable flag is set, so each
 * request reaching this factory yields a new resolver rather than a shared one.
 */
package com.torrodex.coach.xmsadapter.services.map;

import android.content.Context;

import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MapResolver__Factory implements Factory<MapResolver> {
  @Override
  public MapResolver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context applicationContext = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    // This lookup runs after the Context lookup. If XmsEnvSetting is unbound, Toothpick uses
    // XmsEnvSetting__Factory, which fetches that Context from the scope again.
    XmsEnvSetting xmsEnvSetting = (com.torrodex.coach.xmsadapter.utils.XmsEnvSetting) targetScope.getInstance(com.torrodex.coach.xmsadapter.utils.XmsEnvSetting.class);
    return new MapResolver(
       applicationContext
      ,  xmsEnvSetting
    );
  }
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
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
}
