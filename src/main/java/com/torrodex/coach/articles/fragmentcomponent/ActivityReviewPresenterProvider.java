package com.torrodex.coach.articles.fragmentcomponent;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.segments.Provider;
import com.torrodex.coach.articles.segments.ProviderUtils;
import com.torrodex.coach.articles.sumup.ActivityReviewPresenter;

public final class ActivityReviewPresenterProvider implements Provider<ActivityReviewPresenter> {

    public static ActivityReviewPresenter provide(Fragment fragment) {
        // The presenter comes from the fragment's scope via getFragmentScope. It goes through
        // ProviderUtils.checkNotNull instead of being returned directly.
        ActivityReviewPresenter presenter = FragmentComponents.INSTANCE.getFragmentScope(fragment);
        return ProviderUtils.checkNotNull(presenter);
    }
}
