package com.torrodex.coach.articles.fragmentaccess2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.programshift.ProgramShiftComponent;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class FragmentPrimaryProvider
        implements b<ProgramShiftComponent> {
    
    /**
     * Looks up the ProgramShiftComponent that ArticleFragments holds for this fragment, then
     * passes it through d.f.
     */
    public static ProgramShiftComponent fromFragment(final Fragment fragment) {
        return d.f(ArticleFragments.INSTANCE.componentOf(fragment));
    }
}
