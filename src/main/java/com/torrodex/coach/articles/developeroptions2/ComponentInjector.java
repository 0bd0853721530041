/*
 * Contract through which a generated component supplies a DeveloperOptionFragment with its
 * dependencies.
 */
package com.torrodex.coach.articles.developeroptions2;

import com.torrodex.coach.presentation.debug.developer.DeveloperOptionFragment;

public interface ComponentInjector {
    void inject(DeveloperOptionFragment dof);
}
