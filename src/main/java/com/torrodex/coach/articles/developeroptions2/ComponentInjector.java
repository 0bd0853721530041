package com.torrodex.coach.articles.developeroptions2;

/**
 * InjectableFragment casts its generated component to this type, so that component must implement
 * it.
 */
public interface ComponentInjector {
    void inject(DeveloperOptionsFragment dof);
}
