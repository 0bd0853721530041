/*
 * Entry point that injects dependencies into a LiveMapFragment.
 */
package com.torrodex.coach.articles.fragment10;

import com.torrodex.coach.presentation.dashboard.map.LiveMapFragment;

public interface FragmentInjector {
    void injectFragment(LiveMapFragment fragment);
}
