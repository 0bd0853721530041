package com.torrodex.coach.articles.fragmentvalues;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class FragmentStringProvider implements b<String> {

    public static String provide(Fragment fragment) {
        // Returns the title that TitleFragmentLocator holds for this fragment, passed through d.f
        // first.
        return d.f(TitleFragmentLocator.INSTANCE.requireTitle(fragment));
    }
}
