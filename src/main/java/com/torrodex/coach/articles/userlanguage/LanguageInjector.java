/*
 * Injection entry point that the generated component supplies to BaseInjectFragment.
 */
package com.torrodex.coach.articles.userlanguage;

import com.torrodex.coach.presentation.settings.user.language.UserLanguageFragment;

public interface LanguageInjector {
    
    void inject(UserLanguageFragment userLanguageFragment);
}
