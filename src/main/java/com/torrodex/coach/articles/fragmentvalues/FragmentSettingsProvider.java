package com.torrodex.coach.articles.fragmentvalues;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.programview.ProgramViewPresenter;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class FragmentSettingsProvider implements b<ProgramViewPresenter> {

    public static ProgramViewPresenter provide(Fragment fragment) {
        // Returns the session state that TitleFragmentLocator holds for this fragment, passed
        // through d.f first.
        return d.f(TitleFragmentLocator.INSTANCE.requireSessionState(fragment));
    }
}
