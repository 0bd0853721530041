package com.torrodex.coach.articles.fragmentvalues;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentSettingsProvider implements Factory<ProgramViewPresenter> {

    public static ProgramViewPresenter provide(Fragment fragment) {
        // Returns the session state that TitleFragmentLocator holds for this fragment, passed
        // through Preconditions.checkNotNullFromProvides first.
        return Preconditions.checkNotNullFromProvides(TitleFragmentLocator.INSTANCE.requireSessionState(fragment));
    }
}
