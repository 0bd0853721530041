/*
 * Fills in a PersonalizedSessionFragment by assigning it a presenter taken from an injected
 * provider.
 */
package com.torrodex.coach.articles.personalizedsession;

public final class FragmentMemberSetter implements dagger.MembersInjector<PersonalizedSessionFragment>{

  private final javax.inject.Provider<PersonalizedSessionPresenter2> presenterProvider;

  public FragmentMemberSetter(javax.inject.Provider<PersonalizedSessionPresenter2> presenterProvider){
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PersonalizedSessionFragment instance){
    // Asks the provider again on every injection, so each call may receive a different presenter.
    injectPresenter17(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller can assign an existing presenter without going through a provider.
   */
  public static void injectPresenter17(PersonalizedSessionFragment instance, PersonalizedSessionPresenter2 presenter){
    instance.personalizedSessionPresenter = presenter;
  }

}
