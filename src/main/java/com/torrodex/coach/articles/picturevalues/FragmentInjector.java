package com.torrodex.coach.articles.picturevalues;

import com.torrodex.coach.presentation.overlay.values.PictureValuesFragment;

/**
 * The fragment injector for {@link PictureValuesFragment}.
 */
public interface FragmentInjector {
    /**
     * Implemented by the object that generatedComponent() returns, and called from
     * HiltMvpFragment.inject.
     */
    void injectFragment(PictureValuesFragment fragment);
}
