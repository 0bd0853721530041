package com.torrodex.coach.articles.personalizedsession;

public final class FragmentMemberSetter implements dagger.MembersInjector<PersonalizedSessionFragment>{

  /**
   * Plain field assignment with no null check, replacing any earlier presenter.
   */
  public static void injectPresenter17(PersonalizedSessionFragment instance, PersonalizedSessionPresenter2 presenter){
    instance.presenter17 = presenter;
  }

}
