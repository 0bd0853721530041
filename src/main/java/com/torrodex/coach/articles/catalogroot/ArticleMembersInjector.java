package com.torrodex.coach.articles.catalogroot;

import dagger.MembersInjector;
import com.torrodex.coach.presentation.model.pages.FollowUpPages;

public final class ArticleMembersInjector implements MembersInjector<CoachingCatalogFragment> {

    public static void injectCard(CoachingCatalogFragment instance, CatalogRootPresenter flowPresenter) {
        // Writes the field directly, so flowPresenter and mainPagesTab must stay visible in this
        // package.
        instance.flowPresenter = flowPresenter;
    }

    public static void injectState(CoachingCatalogFragment instance, FollowUpPages.TagPage mainPagesTab) {
        instance.mainPagesTab = mainPagesTab;
    }
}
