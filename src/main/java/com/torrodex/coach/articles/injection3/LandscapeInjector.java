/*
 * Declares a single void method that receives the LandscapeActivity to inject.
 */
package com.torrodex.coach.articles.injection3;

import com.torrodex.coach.presentation.landscape.LandscapeActivity;

/**
 * Injector of {@link LandscapeActivity}.
 */
public interface LandscapeInjector {

    void inject(LandscapeActivity activity);
}
