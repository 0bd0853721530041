/*
 * Declares the single entry point a component exposes for injecting a HomeFragment's members.
 */
package com.torrodex.coach.articles.dashboard5;

import com.torrodex.coach.presentation.main.home.HomeFragment;

public interface FragmentInjector {
    void inject(HomeFragment fragment);
}
