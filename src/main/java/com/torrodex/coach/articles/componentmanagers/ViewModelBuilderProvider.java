package com.torrodex.coach.articles.componentmanagers;

import com.torrodex.coach.articles.entrypointaccess.ViewModelComponentBuilder;
import com.torrodex.coach.articles.providers.Provider;
import com.torrodex.coach.articles.providers.ProviderUtils;

/**
 * Provides a new ViewModelComponentBuilder.
 */
public final class ViewModelBuilderProvider
        implements Provider<ViewModelComponentBuilder> {

    public static ViewModelComponentBuilder provideViewModelBuilder() {
        // Each call yields a new builder, passed through checkNonNull before it is returned.
        return ProviderUtils.checkNonNull(RetainedComponentManager.ComponentBuilderHolder.createBuilder());
    }
}
