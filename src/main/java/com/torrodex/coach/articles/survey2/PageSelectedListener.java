/*
 * ViewPager listener whose j0 override calls updateTexts when the fragment at that position is a
 * rate-us fragment, then passes the position on to super.j0.
 */
package com.torrodex.coach.articles.survey2;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torrodex.coach.articles.sy0.AbstractRateUsFragment;

class PageSelectedListener extends ViewPager.k {
            
            final SurveyFragment fragment;
            @Override
            public void j0(int position) {
                // position must be a valid index into fragment.fragments, or List.get throws.
                final Fragment frg = fragment.fragments.get(position);
                if (frg instanceof AbstractRateUsFragment) {
                    ((AbstractRateUsFragment) frg).updateTexts();
                }
                super.j0(position);
            }

            PageSelectedListener(SurveyFragment fragment) {
                this.fragment = fragment;
            }
        }
