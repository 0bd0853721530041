/*
 * Builds PersonalizedSessionRecoveryValuePresenter through its seven-argument constructor.
 * createInstance pulls each dependency from the target scope, mostly into locals, and passes them
 * in parameter order. Because every annotation flag returns false, Toothpick keeps no shared
 * instance and each call constructs a fresh presenter.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery;

import com.torrodex.coach.domain.boundaries.PersonalizedSessionEditorInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class PersonalizedSessionRecoveryValuePresenter__Factory implements Factory<PersonalizedSessionRecoveryValuePresenter> {
    @Override
    public PersonalizedSessionRecoveryValuePresenter createInstance(Scope scope) {
        // getTargetScope returns the scope it is given, so every lookup below runs against the
        // scope that asked for the presenter.
        Scope targetScope = getTargetScope(scope);
        PersonalizedSessionEditorInteractor personalizedSessionEditorInteractor = targetScope.getInstance(PersonalizedSessionEditorInteractor.class);
        // Named lookup: a String must be bound under "editor key" in this scope or a parent. A
        // String bound without that name is not used.
        String str = targetScope.getInstance(String.class, "editor key");
        PersonalizedSessionRecoveryViewModel personalizedSessionRecoveryViewModel = targetScope.getInstance(PersonalizedSessionRecoveryViewModel.class);
        SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
        ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
        // NavigationManager and ActivityStateManager are resolved inline. Arguments evaluate left
        // to right, so they are resolved last, after ErrorPresentationHandler.
        PersonalizedSessionRecoveryValuePresenter personalizedSessionRecoveryValuePresenter = new PersonalizedSessionRecoveryValuePresenter(personalizedSessionEditorInteractor, str, personalizedSessionRecoveryViewModel, schedulersWrapper, errorPresentationHandler, targetScope.getInstance(NavigationManager.class), targetScope.getInstance(ActivityStateManager.class));
        return personalizedSessionRecoveryValuePresenter;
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
