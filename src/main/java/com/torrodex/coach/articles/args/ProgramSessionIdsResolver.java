/*
 * Reads the program session ids bundle for a fragment from ProgramSessionAccessor.INSTANCE, and
 * fails through Dagger's provides check if the accessor returns null.
 */
package com.torrodex.coach.articles.args;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.presentation.main.coaching.ProgramSessionIdsBundle;

public final class ProgramSessionIdsResolver implements dagger.internal.Factory<ProgramSessionIdsBundle> {
    public static ProgramSessionIdsBundle resolveProgramSessionIds(Fragment fragment) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ProgramSessionAccessor.INSTANCE.getSessionIdsBundle(fragment));
    }
}
