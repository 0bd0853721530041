package com.torrodex.coach.articles.agreement2;

public interface FragmentInjector {

    /**
     * injectOnce casts the generated component to this type, so that component must implement it.
     */
    void inject(AgreementsFragment fragment);

}
