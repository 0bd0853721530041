package com.torrodex.coach.articles.userlanguage;

import com.torrodex.coach.articles.providers.Provider;
import com.torrodex.coach.articles.providers.ProviderUtils;

public final class UserLanguageViewModelKey implements Provider<String> {
    /**
     * The key is the fully qualified view-model class name, checked non-null.
     */
    public static String getViewModelKey() {
        return ProviderUtils.checkNotNull(UserLanguageViewModelName.getClassName());
    }
}
