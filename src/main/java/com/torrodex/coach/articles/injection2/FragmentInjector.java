/*
 * Contract that InjectableFragment casts its generated component to before injecting.
 */
package com.torrodex.coach.articles.injection2;

public interface FragmentInjector {
    void inject(InformationFragment target);
}
