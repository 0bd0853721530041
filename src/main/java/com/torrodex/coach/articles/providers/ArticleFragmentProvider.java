package com.torrodex.coach.articles.providers;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.favoritesports.SportSelectionPresenter;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class ArticleFragmentProvider implements b<SportSelectionPresenter> {

    public static SportSelectionPresenter get(Fragment fragment) {
        // The presenter comes from the host that FragmentResolver resolves for this fragment, not
        // from the fragment itself.
        return d.f(FragmentResolver.INSTANCE.requireHost(fragment));
    }
}
