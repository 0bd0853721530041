/*
 * Creates PersonalizedSessionExerciseFragment instances for Toothpick. createInstance calls the
 * no-argument constructor and then passes the new fragment to
 * PersonalizedSessionExerciseFragment__MemberInjector, which fills its injected fields from the
 * same scope. Every annotation flag returns false, so the fragment is neither scoped nor kept as a
 * singleton.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersonalizedSessionExerciseFragment__Factory implements Factory<PersonalizedSessionExerciseFragment> {
    /**
     * A single injector is held per factory and reused for every fragment this factory builds.
     */
    private MemberInjector<PersonalizedSessionExerciseFragment> memberInjector = new PersonalizedSessionExerciseFragment__MemberInjector();

    @Override
    public PersonalizedSessionExerciseFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        PersonalizedSessionExerciseFragment personalizedSessionExerciseFragment = new PersonalizedSessionExerciseFragment();
        // Field injection runs after construction, so injected fields are still unset while the
        // constructor runs.
        memberInjector.inject(personalizedSessionExerciseFragment, targetScope);
        return personalizedSessionExerciseFragment;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * These flags all return false, so Toothpick does not tie the class to a scope or reuse one
     * instance across requests.
     */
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
