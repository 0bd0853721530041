/*
 * Supplies the session articles presenter that ProgramSessionAccessor.INSTANCE selects for a
 * fragment from the two candidate presenters passed in, and fails through Dagger's provides check
 * when the selection comes back null.
 */
package com.torrodex.coach.articles.args;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.programsession.LocalProgramSessionPresenter;
import com.torrodex.coach.articles.programsession.SessionArticlesPresenter;
import com.torrodex.coach.articles.programsession.SessionArticlesPresenter2;

public final class DependentResolver implements dagger.internal.Factory<SessionArticlesPresenter> {
    public static SessionArticlesPresenter resolveWithDependencies(Fragment fragment, LocalProgramSessionPresenter localProgramSessionPresenter, SessionArticlesPresenter2 sessionArticlesPresenter2) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ProgramSessionAccessor.INSTANCE.selectSessionPresenter(fragment, localProgramSessionPresenter, sessionArticlesPresenter2));
    }
}
