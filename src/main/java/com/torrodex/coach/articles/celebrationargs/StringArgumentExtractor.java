/*
 * Static helper that reads a Fragment's tag through FragmentTagAccessor and raises a Dagger
 * precondition error when the tag is null.
 */
package com.torrodex.coach.articles.celebrationargs;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

public final class StringArgumentExtractor implements dagger.internal.Factory<String> {
    public static String extractString(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(FragmentTagAccessor.INSTANCE.getFragmentTag(fragment));
    }
}
