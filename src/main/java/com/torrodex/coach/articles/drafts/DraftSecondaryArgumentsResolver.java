/*
 * Reads a fragment's ProgramPlanArguments through ArticleFragments' secondary presenter lookup.
 * Dagger's check throws NullPointerException if the result is null.
 */
package com.torrodex.coach.articles.drafts;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.programplan2.ProgramPlanArguments;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DraftSecondaryArgumentsResolver implements Provider<ProgramPlanArguments> {
    public static ProgramPlanArguments resolveArguments(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.getSecondaryPresenter(fragment));
    }
}
