/*
 * Component contract that performs field injection into a HomeFragment.
 */
package com.torrodex.coach.articles.fragment6;

import com.torrodex.coach.presentation.main.home.HomeFragment;

public interface FragmentInjector {

    void inject(HomeFragment fragment);
}
