/*
 * Component contract that performs field injection into a DeveloperDebugActivity.
 */
package com.torrodex.coach.articles.debug;

import com.torrodex.coach.presentation.debug.DeveloperDebugActivity;

public interface DeveloperDebugInjector {
    void inject(DeveloperDebugActivity activity);
}
