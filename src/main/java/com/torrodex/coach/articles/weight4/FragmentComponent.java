/*
 * Injects dependencies into a WeightFragment; InjectableFragment calls it at most once per
 * instance.
 */
package com.torrodex.coach.articles.weight4;

public interface FragmentComponent {
    void inject(WeightFragment weightFragment);
}
