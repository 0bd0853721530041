package com.torrodex.coach.articles.advicedetails;

/**
 * InjectableFragment casts its generated component to this type before injecting.
 */
public interface FragmentInjector {
    void inject(AdviceDetailsFragment fragment);
}
