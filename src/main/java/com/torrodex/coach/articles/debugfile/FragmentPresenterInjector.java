/*
 * Dagger members injector that sets a DebugFileFragment's presenter3 field. injectMembers takes a
 * presenter from the provider on each call and passes it to the static injectPresenter, which
 * callers that already hold a presenter can use directly.
 */
package com.torrodex.coach.articles.debugfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentPresenterInjector implements MembersInjector<DebugFileFragment> {
  private final Provider<DebugFilePresenter> presenterProvider;

  public FragmentPresenterInjector(Provider<DebugFilePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DebugFileFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DebugFileFragment instance, DebugFilePresenter presenter) {
    instance.presenter3 = presenter;
  }
}
