/*
 * Supplies a fresh ViewModelComponentBuilder on every get() through the static factory, which
 * calls RetainedComponentManager.ComponentBuilderHolder.createBuilder.
 */
package com.torrodex.coach.articles.componentmanagers;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Provides a new ViewModelComponentBuilder.
 */
public final class ViewModelBuilderProvider
        implements Provider<ViewModelComponentBuilder> {

    public static ViewModelComponentBuilder provideViewModelBuilder() {
        // checkNotNullFromProvides throws NullPointerException if the builder comes back null.
        return Preconditions.checkNotNullFromProvides(RetainedComponentManager.ComponentBuilderHolder.createBuilder());
    }

    @Override
    public ViewModelComponentBuilder get() {
        return provideViewModelBuilder();
    }
}
