/*
 * The contract the generated component implements to set WarmUpSettingsFragment's injected fields.
 */
package com.torrodex.coach.articles.fragments3;

public interface FragmentInjector {
    void injectFragment(WarmUpSettingsFragment fragment);
}
