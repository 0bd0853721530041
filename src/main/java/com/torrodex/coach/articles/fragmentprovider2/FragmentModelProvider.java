/*
 * Supplies the ImagePresenter for a fragment by asking ArticleFragments.INSTANCE for that
 * fragment's model and returning what Preconditions.provide gives back.
 */
package com.torrodex.coach.articles.fragmentprovider2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.image2.ImagePresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentModelProvider implements Provider<ImagePresenter> {
    public static ImagePresenter getFragmentModel(Fragment fragment) {
        return Preconditions.provide(ArticleFragments.INSTANCE.getModel(fragment));
    }
}
