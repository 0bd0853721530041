package com.torrodex.coach.articles.programgoals;

import dagger.MembersInjector;

public final class FragmentFieldInjector implements MembersInjector<FragmentComponent> {

    /**
     * Assigns the field directly, replacing any earlier value, with no null check.
     */
    public static void injectField(FragmentComponent instance, CatalogPresenter catalogPresenter) {
        instance.catalogPresenter = catalogPresenter;
    }

}
