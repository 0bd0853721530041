/*
 * Builds an XmsCrashReportServiceProvider whose only dependency, an XmsEnvSetting, is resolved
 * from the scope passed to createInstance. Every annotation flag returns false, so a new provider
 * is made each time a lookup reaches this factory.
 */
package com.torrodex.coach.xmsadapter.services.crash;

import com.torrodex.coach.xmsadapter.utils.XmsEnvSetting;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class XmsCrashReportServiceProvider__Factory implements Factory<XmsCrashReportServiceProvider> {
  @Override
  public XmsCrashReportServiceProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unlike the analytics and map factories, this one fetches no Context, because the constructor
    // takes the environment setting alone.
    XmsEnvSetting xmsEnvSetting = (com.torrodex.coach.xmsadapter.utils.XmsEnvSetting) targetScope.getInstance(com.torrodex.coach.xmsadapter.utils.XmsEnvSetting.class);
    return new XmsCrashReportServiceProvider(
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
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
