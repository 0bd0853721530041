/*
 * Builds an XmsRemoteConfigProvider from an XmsEnvSetting resolved in the requesting scope, and
 * the constructor takes that setting alone.
 */
package com.torrodex.coach.xmsadapter.services.remote;

import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class XmsRemoteConfigProvider__Factory implements Factory<XmsRemoteConfigProvider> {
  @Override
  public XmsRemoteConfigProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    XmsEnvSetting xmsEnvSetting = (com.torrodex.coach.xmsadapter.utils.XmsEnvSetting) targetScope.getInstance(com.torrodex.coach.xmsadapter.utils.XmsEnvSetting.class);
    // The provider comes back unshared, because the false flags below mean the container stores no
    // instance for later requests.
    return new XmsRemoteConfigProvider(
       xmsEnvSetting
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
  /**
   * Returns the given scope unchanged, so the setting is looked up from where the request was
   * made.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
