package com.torrodex.coach.articles.hrsensor;

/**
 * BaseHiltFragment casts the k4() result to this type before injecting.
 */
public interface FragmentComponent {

    void injectFragment(ScanningSensorFragment fragment);

}
