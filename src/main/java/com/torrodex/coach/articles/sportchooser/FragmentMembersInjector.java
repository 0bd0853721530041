/*
 * Fills the presenter25 field of a ManualSportChooserFragment: injectMembers asks the provider for
 * a presenter on each call and hands it to the static injectMember, which callers can also use
 * with a presenter they already hold.
 */
package com.torrodex.coach.articles.sportchooser;

import com.torrodex.coach.presentation.main.manualSession.chooser.ManualSportChooserFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<ManualSportChooserFragment> {

  private final Provider<SportChooserPresenter> presenterProvider;

  public FragmentMembersInjector(Provider<SportChooserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ManualSportChooserFragment instance) {
    injectMember(instance, presenterProvider.get());
  }

  public static void injectMember(ManualSportChooserFragment instance, SportChooserPresenter presenter) {
    instance.presenter25 = presenter;
  }

}
