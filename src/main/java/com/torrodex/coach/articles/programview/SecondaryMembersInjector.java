/*
 * Dagger members injector that assigns a ProgramViewPresenter to ProgramViewFragment's presenter4
 * field. injectMembers takes a presenter from the provider each time and delegates to the static
 * injectDelegate, which can also be called directly with a presenter already in hand.
 */
package com.torrodex.coach.articles.programview;

import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewPresenter;

import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecondaryMembersInjector implements MembersInjector<ProgramViewFragment> {

  private final Provider<ProgramViewPresenter> presenterProvider;

  public SecondaryMembersInjector(Provider<ProgramViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProgramViewFragment instance) {
    injectDelegate(instance, presenterProvider.get());
  }

  public static void injectDelegate(ProgramViewFragment instance, ProgramViewPresenter presenter) {
    // ProgramViewFragment is in another package, so presenter4 must be public for this assignment
    // to compile.
    instance.presenter4 = presenter;
  }
}
