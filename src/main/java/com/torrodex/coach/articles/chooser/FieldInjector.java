/*
 * Writes the given ArticleChooseSportPresenter into an ArticleChooserFragment's
 * articleChooseSportPresenter field through a static helper, with no null check on either
 * argument.
 */
package com.torrodex.coach.articles.chooser;

import com.torrodex.coach.presentation.main.articles.step.sport.ArticleChooseSportPresenter;

import com.torrodex.coach.articles.injection.TargetInjector;

public final class FieldInjector implements TargetInjector<ArticleChooserFragment> {
    public static void injectField(ArticleChooserFragment articleChooserFragment, ArticleChooseSportPresenter articleChooseSportPresenter) {
        articleChooserFragment.articleChooseSportPresenter = articleChooseSportPresenter;
    }
}
