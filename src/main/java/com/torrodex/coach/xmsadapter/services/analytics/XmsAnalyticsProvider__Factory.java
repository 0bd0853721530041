/*
 * Builds an XmsAnalyticsProvider by resolving the application Context and an XmsEnvSetting from
 * the requesting scope and passing them to its constructor in that order. With no annotation flag
 * set, this factory caches nothing.
 */
package com.torrodex.coach.xmsadapter.services.analytics;

import android.content.Context;

import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class XmsAnalyticsProvider__Factory implements Factory<XmsAnalyticsProvider> {
  @Override
  public XmsAnalyticsProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context applicationContext = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    // If XmsEnvSetting has no explicit binding, Toothpick falls back to XmsEnvSetting__Factory,
    // which builds it from the same Context.
    XmsEnvSetting xmsEnvSetting = (com.torrodex.coach.xmsadapter.utils.XmsEnvSetting) targetScope.getInstance(com.torrodex.coach.xmsadapter.utils.XmsEnvSetting.class);
    return new XmsAnalyticsProvider(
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
    // False keeps the provider unscoped, matching getTargetScope returning its argument.
    return false;
  }
}
