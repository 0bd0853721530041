/*
 * Supplies the fully qualified view-model class name as a String; Dagger's checkNotNull throws if
 * it is null.
 */
package com.torrodex.coach.articles.userlanguage;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class UserLanguageViewModelKey implements Provider<String> {
    public static String getViewModelKey() {
        return Preconditions.checkNotNull(UserLanguageViewModelName.getClassName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
