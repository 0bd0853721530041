/*
 * Contract for a component that injects a PersonalizedSessionRecoveryFragment;
 * HiltInjectedFragment casts its generated component to this type.
 */
package com.torrodex.coach.articles.hilt;

import com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryFragment;

public interface FragmentInjector {
    void injectPersonalizedSessionRecoveryFragment(PersonalizedSessionRecoveryFragment personalizedSessionRecoveryFragment);
}
