/*
 * Returns the PersonalizedSessionRecoveryViewModel that FragmentResources.instance.fromFragment
 * yields for the given fragment, passing it through Dagger's Preconditions.get before returning.
 */
package com.torrodex.coach.articles.fragment2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.hilt.PersonalizedSessionRecoveryViewModel;
import com.torrodex.coach.articles.providers.ObjectFactory;
import dagger.internal.Preconditions;

public final class FragmentComponentFactory implements ObjectFactory<PersonalizedSessionRecoveryViewModel> {
    public static PersonalizedSessionRecoveryViewModel getComponent(Fragment fragment) {
        return Preconditions.get(FragmentResources.instance.fromFragment(fragment));
    }
}
