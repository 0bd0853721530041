/*
 * Sets the two injected fields of a CoachingCatalogFragment from providers: the presenter first,
 * then the tag page.
 */
package com.torrodex.coach.articles.catalogroot;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.torrodex.coach.presentation.model.pages.FollowUpPages;

public final class ArticleMembersInjector implements MembersInjector<CoachingCatalogFragment> {

    private final Provider<CatalogRootPresenter> catalogRootPresenterProvider;
    private final Provider<FollowUpPages.TagPage> tagPageProvider;

    public ArticleMembersInjector(Provider<CatalogRootPresenter> catalogRootPresenterProvider, Provider<FollowUpPages.TagPage> tagPageProvider) {
        this.catalogRootPresenterProvider = catalogRootPresenterProvider;
        this.tagPageProvider = tagPageProvider;
    }

    @Override
    public void injectMembers(CoachingCatalogFragment instance) {
        // Each call asks its provider for a value at injection time, so whether the value is
        // shared or new depends on how the provider is bound.
        injectCard(instance, catalogRootPresenterProvider.get());
        injectState(instance, tagPageProvider.get());
    }

    /**
     * These static setters let generated code assign one field without building an injector; they
     * write package-visible fields of the fragment, so this class must stay in the fragment's
     * package.
     */
    public static void injectCard(CoachingCatalogFragment instance, CatalogRootPresenter flowPresenter) {
        instance.flowPresenter = flowPresenter;
    }

    public static void injectState(CoachingCatalogFragment instance, FollowUpPages.TagPage mainPagesTab) {
        instance.mainPagesTab = mainPagesTab;
    }
}
