/*
 * Builds an XmsEnvSetting from the application Context resolved in the requesting scope. It is the
 * shared dependency of the analytics, crash, map, messaging and remote config factories here, but
 * since every flag returns false it is not cached, so each may get its own instance unless bound
 * elsewhere.
 */
package com.torrodex.coach.xmsadapter.utils;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class XmsEnvSetting__Factory implements Factory<XmsEnvSetting> {
  @Override
  public XmsEnvSetting createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context applicationContext = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    return new XmsEnvSetting(
       applicationContext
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
