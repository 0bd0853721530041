/*
 * Supplies an ArticleItem for a fragment by asking FragmentAccessors.INSTANCE to resolve a
 * binding, and runs the result through Dagger's provides-method null check so a null result fails
 * instead of being injected.
 */
package com.torrodex.coach.articles.fragmentmodule;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.session3.ArticleItem;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentArticleItemProvider implements Provider<ArticleItem> {

    public static ArticleItem provideArticleItem(Fragment instance) {
        return Preconditions.checkNotNullFromProvides(FragmentAccessors.INSTANCE.resolveBinding(instance));
    }

}
