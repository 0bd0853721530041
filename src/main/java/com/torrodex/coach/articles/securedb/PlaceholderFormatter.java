/*
 * Maps any element to "?" without looking at it; joinWithParens in SqlQueries uses this one shared
 * instance to turn a list into SQL placeholders.
 */
package com.torrodex.coach.articles.securedb;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PlaceholderFormatter extends Lambda implements Function1 {
    public static final PlaceholderFormatter INSTANCE = new PlaceholderFormatter();

    PlaceholderFormatter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final CharSequence invoke(Object it) {
        return "?";
    }
}
