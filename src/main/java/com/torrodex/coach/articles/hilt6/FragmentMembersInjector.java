/*
 * Dagger members injector that sets a ManualSessionFragment's presenter field from a provider.
 */
package com.torrodex.coach.articles.hilt6;

import com.torrodex.coach.presentation.main.manualSession.flow.ManualSessionFlowPresenter;
import javax.inject.Provider;

public final class FragmentMembersInjector
      implements dagger.MembersInjector<ManualSessionFragment> {
  private final Provider<ManualSessionFlowPresenter> presenterProvider;

  public FragmentMembersInjector(Provider<ManualSessionFlowPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ManualSessionFragment instance) {
    // Fetches a presenter from the provider on each call, so whether repeated injections share one
    // instance depends on the provider.
    injectMembers(instance, presenterProvider.get());
  }

  public static void injectMembers(ManualSessionFragment instance,
       ManualSessionFlowPresenter presenter) {
    instance.presenter = presenter;
  }
}
