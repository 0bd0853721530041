/*
 * Creates PersonalizedSessionRepetitionFragment instances for Toothpick. createInstance runs the
 * no-argument constructor, then passes the fragment to
 * PersonalizedSessionRepetitionFragment__MemberInjector to fill its injected fields from the same
 * scope. All annotation flags are false, so the fragment is unscoped and never shared as a
 * singleton.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersonalizedSessionRepetitionFragment__Factory implements Factory<PersonalizedSessionRepetitionFragment> {
    /**
     * One injector per factory, reused for each fragment this factory produces.
     */
    private MemberInjector<PersonalizedSessionRepetitionFragment> memberInjector = new PersonalizedSessionRepetitionFragment__MemberInjector();

    @Override
    public PersonalizedSessionRepetitionFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        PersonalizedSessionRepetitionFragment personalizedSessionRepetitionFragment = new PersonalizedSessionRepetitionFragment();
        // Fields are injected only after the constructor finishes, so the constructor cannot rely
        // on them.
        memberInjector.inject(personalizedSessionRepetitionFragment, targetScope);
        return personalizedSessionRepetitionFragment;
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
