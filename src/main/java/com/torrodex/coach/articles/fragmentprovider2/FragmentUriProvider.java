/*
 * Supplies a fragment's Uri by asking ArticleFragments.INSTANCE for it and returning what
 * Preconditions.provide gives back.
 */
package com.torrodex.coach.articles.fragmentprovider2;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentUriProvider implements Provider<Uri> {
    public static Uri getFragmentUri(Fragment fragment) {
        return Preconditions.provide(ArticleFragments.INSTANCE.getUri(fragment));
    }
}
