package com.torrodex.coach.articles.celebrationargs;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.x11.d;

public final class StringArgumentExtractor implements com.torrodex.coach.articles.x11.b<String> {
    public static String extractString(Fragment fragment) {
        // Same accessor as FragmentArgsExtractor, but it reads the tag instead of the state.
        return d.f(FragmentTagAccessor.INSTANCE.getFragmentTag(fragment));
    }
}
