/*
 * Creates an XmsMessagingServiceProvider for Toothpick. It resolves an application Context and an
 * XmsEnvSetting from the scope it is given and passes them to the constructor in that order.
 */
package com.torrodex.coach.xmsadapter.services.push;

import android.content.Context;

import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class XmsMessagingServiceProvider__Factory implements Factory<XmsMessagingServiceProvider> {
  @Override
  public XmsMessagingServiceProvider createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so both lookups run where the provider was
    // requested.
    Scope targetScope = getTargetScope(scope);
    Context applicationContext = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    XmsEnvSetting xmsEnvSetting = (com.torrodex.coach.xmsadapter.utils.XmsEnvSetting) targetScope.getInstance(com.torrodex.coach.xmsadapter.utils.XmsEnvSetting.class);
    return new XmsMessagingServiceProvider(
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
  /**
   * With this flag and the others false, Toothpick keeps no provider, so every request reaching
   * this factory builds a fresh one, each holding its own references to the resolved dependencies.
   */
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
