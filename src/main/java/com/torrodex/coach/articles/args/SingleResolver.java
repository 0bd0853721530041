package com.torrodex.coach.articles.args;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.programsession.ProgramSessionPresenter;

public final class SingleResolver implements com.torrodex.coach.articles.x11.b<ProgramSessionPresenter> {
    /**
     * Reads the program session presenter for the fragment through the shared
     * ProgramSessionAccessor instance.
     */
    public static ProgramSessionPresenter resolveSingle(Fragment fragment) {
        return com.torrodex.coach.articles.x11.d.f(ProgramSessionAccessor.INSTANCE.getProgramSessionPresenter(fragment));
    }
}
