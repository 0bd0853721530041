package com.torrodex.coach.articles.fragment5;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.fragments3.WarmUpViewModel;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class FragmentResolver implements b<WarmUpViewModel> {

    /**
     * Passes the fragment through ArticleFragments.fragmentOf, then hands the result to d.f.
     */
    public static WarmUpViewModel fromFragment(final Fragment fragment) {
        return d.f(ArticleFragments.INSTANCE.fragmentOf(fragment));
    }
}
