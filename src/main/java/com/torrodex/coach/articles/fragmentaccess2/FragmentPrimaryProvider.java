package com.torrodex.coach.articles.fragmentaccess2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.programshift.ProgramShiftComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentPrimaryProvider
        implements Factory<ProgramShiftComponent> {
    
    /**
     * Looks up the ProgramShiftComponent that ArticleFragments holds for this fragment, then
     * passes it through Preconditions.checkNotNullFromProvides.
     */
    public static ProgramShiftComponent fromFragment(final Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.componentOf(fragment));
    }
}
