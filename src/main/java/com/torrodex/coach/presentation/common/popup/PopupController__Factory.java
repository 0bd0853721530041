/*
 * Builds a PopupController for Toothpick. createInstance resolves ten dependencies from the given
 * scope (interactors, gateways, a delegate, a profile entry and build configuration) and passes
 * them to the constructor in the order fetched. The annotation flags are all false and
 * getTargetScope returns its argument, so every call builds a new controller.
 */
package com.torrodex.coach.presentation.common.popup;

import com.torrodex.coach.domain.appblocker.AppBlockerInteractor;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.ConsentInteractor;
import com.torrodex.coach.domain.interactors.RateAppInteractor;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.update.UpdateAppInteractor;
import com.torrodex.coach.presentation.common.delegates.performance.PerformancePresentationDelegate;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PopupController__Factory implements Factory<PopupController> {
  @Override
  public PopupController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each lookup runs in turn; if one throws, the ones after it are not attempted and no
    // PopupController is returned.
    RateAppInteractor rateAppInteractor = targetScope.getInstance(RateAppInteractor.class);
    UpdateAppInteractor updateAppInteractor = targetScope.getInstance(UpdateAppInteractor.class);
    // The local variable shares its type's name. AppBlockerInteractor.class still means the type,
    // because a class literal is always read as a type name, while the later constructor argument
    // refers to the variable.
    AppBlockerInteractor AppBlockerInteractor = targetScope.getInstance(AppBlockerInteractor.class);
    ConsentInteractor consentInteractor = targetScope.getInstance(ConsentInteractor.class);
    PerformancePresentationDelegate performancePresentationDelegate = targetScope.getInstance(PerformancePresentationDelegate.class);
    UserProfileEntry userProfileEntry = targetScope.getInstance(UserProfileEntry.class);
    // BuildConfiguration is fetched like any service, so the scope must bind a BuildConfiguration
    // as well as the interactors.
    BuildConfiguration buildConfiguration = targetScope.getInstance(BuildConfiguration.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    CrashReportGatewayApi crashReportGatewayApi = targetScope.getInstance(CrashReportGatewayApi.class);
    return new PopupController(
        rateAppInteractor
        , updateAppInteractor
        , AppBlockerInteractor
        , consentInteractor
        , performancePresentationDelegate
        , userProfileEntry
        , buildConfiguration
        , schedulersWrapper
        , analyticsInteractor
        , crashReportGatewayApi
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
