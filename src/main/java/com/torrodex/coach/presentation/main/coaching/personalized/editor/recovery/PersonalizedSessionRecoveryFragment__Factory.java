/*
 * Creates PersonalizedSessionRecoveryFragment instances for Toothpick. createInstance uses the
 * no-argument constructor and then lets PersonalizedSessionRecoveryFragment__MemberInjector set
 * the fragment's injected fields from the same scope. No annotation flag is set, so the fragment
 * is unscoped and not a singleton.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersonalizedSessionRecoveryFragment__Factory implements Factory<PersonalizedSessionRecoveryFragment> {
    /**
     * Held once per factory and shared by every fragment this factory creates.
     */
    private MemberInjector<PersonalizedSessionRecoveryFragment> memberInjector = new PersonalizedSessionRecoveryFragment__MemberInjector();

    @Override
    public PersonalizedSessionRecoveryFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        PersonalizedSessionRecoveryFragment personalizedSessionRecoveryFragment = new PersonalizedSessionRecoveryFragment();
        // Injection happens after the constructor returns, so injected fields are unset during
        // construction.
        memberInjector.inject(personalizedSessionRecoveryFragment, targetScope);
        return personalizedSessionRecoveryFragment;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
