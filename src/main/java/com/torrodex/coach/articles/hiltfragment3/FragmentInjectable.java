package com.torrodex.coach.articles.hiltfragment3;

/**
 * inject is called by {@link HiltFragmentBase}
 **/
public interface FragmentInjectable {
    /**
     * Called at most once per fragment, guarded by the injected flag.
     */
    void inject(PersonalizedExercisesFragment fragment);
}
