/*
 * Contract through which a generated component fills the injected fields of a CongratsFragment.
 */
package com.torrodex.coach.articles.congrats;

public interface FragmentInjector {
    void inject(CongratsFragment congratsFragment);
}
