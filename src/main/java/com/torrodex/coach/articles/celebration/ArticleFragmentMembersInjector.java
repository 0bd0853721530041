package com.torrodex.coach.articles.celebration;

import com.torrodex.coach.articles.common.TextFormatter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected members of {@link CelebrationFragment}.
 */
public final class ArticleFragmentMembersInjector implements MembersInjector<CelebrationFragment> {

    private final Provider<CelebrationPresenter> celebrationPresenterProvider;
    private final Provider<TextFormatter> textFormatterProvider;

    public ArticleFragmentMembersInjector(Provider<CelebrationPresenter> celebrationPresenterProvider, Provider<TextFormatter> textFormatterProvider) {
        this.celebrationPresenterProvider = celebrationPresenterProvider;
        this.textFormatterProvider = textFormatterProvider;
    }

    @Override
    public void injectMembers(CelebrationFragment instance) {
        injectStore(instance, celebrationPresenterProvider.get());
        injectSettings(instance, textFormatterProvider.get());
    }

    /**
     * Inject presenter dependency.
     *
     * @param instance Fragment to perform injections.
     * @param object presenter to set.
     */
    public static void injectStore(CelebrationFragment instance, CelebrationPresenter object) {
        // Assigns the presenter field directly and replaces any earlier value; passing null clears
        // it.
        instance.celebrationPresenter = object;
    }

    /**
     * Inject text formatter dependency.
     *
     * @param instance Fragment to perform injections.
     * @param object text formatter to set.
     */
    public static void injectSettings(CelebrationFragment instance, TextFormatter object) {
        // Assigns the text formatter to the l10n field and replaces any earlier value.
        instance.l10n = object;
    }
}
