/*
 * Declares one void method taking the DCApplication instance; ServiceComponentBase lists this
 * interface among its supertypes.
 */
package com.torrodex.coach.articles.setup;

import com.torrodex.coach.presentation.DCApplication;

public interface ApplicationInjector {
    void inject(DCApplication application);
}
