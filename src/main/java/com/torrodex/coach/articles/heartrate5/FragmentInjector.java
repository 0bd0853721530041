/*
 * Component contract that performs field injection on a HeartRateSumUpFragment.
 */
package com.torrodex.coach.articles.heartrate5;

public interface FragmentInjector {
    void inject(HeartRateSumUpFragment heartRateSumUpFragment);
}
