/*
 * Injects PersonalizedSessionRecoveryFragment's fields from a Toothpick scope. Fields inherited
 * from BaseFragment are delegated to BaseFragment__MemberInjector.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery;

import com.torrodex.coach.presentation.common.base.BaseFragment;
import com.torrodex.coach.presentation.common.base.BaseFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PersonalizedSessionRecoveryFragment__MemberInjector implements MemberInjector<PersonalizedSessionRecoveryFragment> {
    private MemberInjector<BaseFragment> superMemberInjector = new BaseFragment__MemberInjector();

    @Override
    public void inject(PersonalizedSessionRecoveryFragment target, Scope scope) {
        // The superclass injector runs first, so BaseFragment's fields are set before viewModel is
        // assigned.
        this.superMemberInjector.inject(target, scope);
        target.viewModel = scope.getInstance(PersonalizedSessionRecoveryViewModel.class);
    }
}
