/*
 * Builds a CommonRemoteConfig for Toothpick by taking eight collaborators from the requesting
 * scope and passing them to its constructor. They are a BuildConfiguration, an XmsRemoteConfigApi
 * and six config readers for sport, forced update, rate-the-app, overlay, app blocker popup and
 * GDPR settings. Every flag method returns false, so no scope or singleton caching applies. Each
 * request therefore builds a new object with freshly resolved dependencies.
 */
package com.torrodex.coach.data.config.source;

import toothpick.Factory;
import toothpick.Scope;

public final class CommonRemoteConfig__Factory implements Factory<com.torrodex.coach.data.config.source.CommonRemoteConfig> {
  @SuppressWarnings("unchecked")
  @Override public com.torrodex.coach.data.config.source.CommonRemoteConfig createInstance(Scope scope) {
    // getTargetScope hands back the scope it is given, so every dependency below is looked up from
    // the caller's own scope or its parents.
    Scope targetScope = getTargetScope(scope);
    // Arguments are resolved left to right in constructor parameter order, and each cast matches
    // its class key. Reordering the entries or changing the constructor's signature means editing
    // this call to match.
    com.torrodex.coach.data.config.source.CommonRemoteConfig injectClass0 = new com.torrodex.coach.data.config.source.CommonRemoteConfig((com.torrodex.coach.domain.entities.BuildConfiguration) targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class),(com.torrodex.coach.xmsadapter.services.remote.XmsRemoteConfigApi) targetScope.getInstance(com.torrodex.coach.xmsadapter.services.remote.XmsRemoteConfigApi.class),(com.torrodex.coach.data.config.source.reader.SportConfigReader) targetScope.getInstance(com.torrodex.coach.data.config.source.reader.SportConfigReader.class),(com.torrodex.coach.data.config.source.reader.ForceUpdatePopupConfigReader) targetScope.getInstance(com.torrodex.coach.data.config.source.reader.ForceUpdatePopupConfigReader.class),(com.torrodex.coach.data.config.source.reader.RateTheAppConfigReader) targetScope.getInstance(com.torrodex.coach.data.config.source.reader.RateTheAppConfigReader.class),(com.torrodex.coach.data.config.source.reader.OverlayConfigReader) targetScope.getInstance(com.torrodex.coach.data.config.source.reader.OverlayConfigReader.class),(com.torrodex.coach.data.config.source.AppBlockerPopupConfigReader) targetScope.getInstance(com.torrodex.coach.data.config.source.AppBlockerPopupConfigReader.class),(com.torrodex.coach.data.config.source.reader.GdprConfigReader) targetScope.getInstance(com.torrodex.coach.data.config.source.reader.GdprConfigReader.class));
    return injectClass0;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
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
}
