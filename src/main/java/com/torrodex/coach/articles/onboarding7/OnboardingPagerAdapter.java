/*
 * Serves a given list of fragments to a pager, one page per element in list order. Each element
 * must be a Fragment, or getItem fails with a ClassCastException.
 */
package com.torrodex.coach.articles.onboarding7;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torrodex.coach.articles.pager.BaseFragmentPagerAdapter;

import java.util.List;

public class OnboardingPagerAdapter extends BaseFragmentPagerAdapter {

    List fragments;
    public OnboardingPagerAdapter(FragmentManager fm,List fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        return (Fragment) fragments.get(position);
    }
}
