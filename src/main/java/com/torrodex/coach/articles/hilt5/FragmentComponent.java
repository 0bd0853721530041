/*
 * Declares the single injection entry point for a HomeViewLogFragment instance.
 */
package com.torrodex.coach.articles.hilt5;

public interface FragmentComponent {

    void inject(HomeViewLogFragment instance);
}
