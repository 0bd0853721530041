/*
 * Moves the pager when the tab layout calls a; the other two callbacks do nothing.
 */
package com.torrodex.coach.articles.featuresmain;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

class TabSelectionListener implements TabLayout.c {
    final ViewPager pager;

    @Override
    public void b(TabLayout.g g) {
    }

    @Override
    public void c(TabLayout.g g) {
    }

    TabSelectionListener(FeaturesRequestFragment featuresrequestfragment, ViewPager viewpager) {
        pager = viewpager;
    }

    @Override
    public void a(TabLayout.g g) {
        // The pager's current item is taken from g.h().
        pager.setCurrentItem(g.h());
    }
}
