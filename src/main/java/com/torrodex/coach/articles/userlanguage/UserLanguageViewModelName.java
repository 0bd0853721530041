/*
 * Returns the fully qualified UserLanguageViewModel class name, built from two literal pieces.
 */
package com.torrodex.coach.articles.userlanguage;

public final class UserLanguageViewModelName {
    public static String getClassName() {
        return "com.torrodex.coach.presentation.settings.user.language" +
                ".UserLanguageViewModel";
    }
}
