/*
 * Builds a VocalFeedbackInteractor for the Toothpick library. createInstance looks up the TTS API,
 * sentence provider, text provider, crash reporter and build configuration in the caller's scope
 * and passes them in constructor order, so each call constructs a new interactor. The annotation
 * flags all answer false, so the binding is neither scoped, singleton nor releasable.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.SentencesProvider;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.gateways.DomainTextProvider;
import com.torrodex.coach.domain.gateways.TtsApi;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class VocalFeedbackInteractor$$Factory implements Factory<VocalFeedbackInteractor> {

  @Override
  public VocalFeedbackInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TtsApi param1 = targetScope.getInstance(TtsApi.class);
    SentencesProvider param2 = targetScope.getInstance(SentencesProvider.class);
    DomainTextProvider param3 = targetScope.getInstance(DomainTextProvider.class);
    CrashReportGatewayApi param4 = targetScope.getInstance(CrashReportGatewayApi.class);
    BuildConfiguration param5 = targetScope.getInstance(BuildConfiguration.class);
    return new VocalFeedbackInteractor(param1, param2, param3, param4, param5);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolution stays in the requesting scope, consistent with hasScopeAnnotation returning
    // false.
    return scope;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
		return false;
	}
  @Override
  public boolean hasProvidesReleasableAnnotation() {
		return false;
	}
}
