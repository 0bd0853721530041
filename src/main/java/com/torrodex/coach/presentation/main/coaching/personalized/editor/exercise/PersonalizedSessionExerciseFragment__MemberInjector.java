/*
 * Fills the injected fields of PersonalizedSessionExerciseFragment from a Toothpick scope. Fields
 * inherited from BaseFragment are handled by BaseFragment__MemberInjector.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.exercise;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersonalizedSessionExerciseFragment__MemberInjector implements MemberInjector<PersonalizedSessionExerciseFragment> {
    private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

    @Override
    public void inject(PersonalizedSessionExerciseFragment target, Scope scope) {
        // Base-class fields are injected first, so they are already set before viewModel is
        // resolved.
        this.superMemberInjector.inject(target, scope);
        target.viewModel = scope.getInstance(PersonalizedSessionExerciseViewModel.class);
    }
}
