/*
 * Pager adapter for two pages, "Features" and "My features". It builds the pages by passing each
 * index to a FragmentFactory host.
 */
package com.torrodex.coach.articles.featuresmain;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torrodex.coach.articles.fragments.callbacks.FragmentFactory;
import com.torrodex.coach.articles.pager.BaseFragmentPagerAdapter;

public class FeaturesPagerAdapter extends BaseFragmentPagerAdapter {

    @Override
    public CharSequence getPageTitle(int i) {
        // Any index other than 0 or 1 gets an empty title.
        switch (i) {
            case 0:
                return "Features";
            case 1:
                return "My features";
        }
        return "";
    }

    @Override
    public int getCount() {
        return 2;
    }

    public FeaturesPagerAdapter(FragmentManager fragmentmanager, FragmentFactory fragmentfactory) {
        super(fragmentmanager);
        host = fragmentfactory;
    }

    @Override
    public Fragment getItem(int i) {
        // The host decides which fragment an index maps to and whether a cached instance is
        // returned.
        return host.createFragment(i);
    }

    FragmentFactory host;
}
