package com.torrodex.coach.articles.editorfragments;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.availability.SportType;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class FragmentDataProvider implements b<SportType> {

    public static SportType provide(Fragment fragment) {
        // Returns the settings that EditorFragmentLocator holds for this fragment, passed through
        // d.f first.
        return d.f(EditorFragmentLocator.INSTANCE.requireSettings(fragment));
    }
}
