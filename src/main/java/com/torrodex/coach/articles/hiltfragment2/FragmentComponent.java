/*
 * Component entry point that injects a SportSelectionFragment's members when it attaches.
 */
package com.torrodex.coach.articles.hiltfragment2;

public interface FragmentComponent {

    void injectFragment(SportSelectionFragment fragment);
}
