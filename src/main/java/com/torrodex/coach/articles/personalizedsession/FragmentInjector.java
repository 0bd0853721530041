/*
 * Injection contract used by the component that BaseHiltFragment gets from k4, which fills in a
 * PersonalizedSessionFragment.
 */
package com.torrodex.coach.articles.personalizedsession;

public interface FragmentInjector {

  void inject(PersonalizedSessionFragment personalizedSessionFragment);
}
