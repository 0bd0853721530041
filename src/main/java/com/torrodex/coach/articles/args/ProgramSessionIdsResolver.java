package com.torrodex.coach.articles.args;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle;

public final class ProgramSessionIdsResolver implements com.torrodex.coach.articles.x11.b<ProgramSessionIdsBundle> {
    /**
     * Reads the session ids bundle for the fragment through the shared ProgramSessionAccessor
     * instance.
     */
    public static ProgramSessionIdsBundle resolveProgramSessionIds(Fragment fragment) {
        return com.torrodex.coach.articles.x11.d.f(ProgramSessionAccessor.INSTANCE.getSessionIdsBundle(fragment));
    }
}
