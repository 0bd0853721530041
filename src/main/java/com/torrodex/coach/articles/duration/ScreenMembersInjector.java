/*
 * Dagger members injector that fills ManualSessionDetailsFragment's crash report gateway and
 * presenter fields from two providers given at construction.
 */
package com.torrodex.coach.articles.duration;

import com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;

/**
 * Sets the injected fields of {@link ManualSessionDetailsFragment}.
 */
public final class ScreenMembersInjector implements MembersInjector<ManualSessionDetailsFragment> {

  private final Provider<CrashReportGatewayApi> crashReportGatewayApiProvider;
  private final Provider<ManualSessionPresenter> manualSessionPresenterProvider;

  public ScreenMembersInjector(Provider<CrashReportGatewayApi> crashReportGatewayApiProvider, Provider<ManualSessionPresenter> manualSessionPresenterProvider) {
    this.crashReportGatewayApiProvider = crashReportGatewayApiProvider;
    this.manualSessionPresenterProvider = manualSessionPresenterProvider;
  }

  @Override
  public void injectMembers(ManualSessionDetailsFragment instance) {
    // Each call asks both providers for a value, gateway first, then presenter; whether a fresh
    // instance comes back depends on the provider's binding.
    injectCrashReportGateway(instance, crashReportGatewayApiProvider.get());
    injectManualSessionPresenter(instance, manualSessionPresenterProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; it writes the field directly, so
   * the field must be visible from this package.
   */
  public static void injectCrashReportGateway(ManualSessionDetailsFragment instance, CrashReportGatewayApi crashReportGateway) {
    instance.crashReportGateway = crashReportGateway;
  }

  public static void injectManualSessionPresenter(ManualSessionDetailsFragment instance, ManualSessionPresenter presenter) {
    instance.manualSessionPresenter = presenter;
  }
}
