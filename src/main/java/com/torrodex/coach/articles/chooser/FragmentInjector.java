/*
 * Contract for a component that injects dependencies into an ArticleChooserFragment instance.
 */
package com.torrodex.coach.articles.chooser;

public interface FragmentInjector {
    void inject(ArticleChooserFragment articleChooserFragment);
}
