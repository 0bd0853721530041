/*
 * Builds PersonalizedSessionRepetitionPresenter by constructor injection. createInstance resolves
 * the interactor, the named editor key, the view model and five other collaborators from the
 * target scope, then passes them to the constructor in parameter order. All annotation flags are
 * false, so every call returns a new, uncached presenter.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.repetition;

import com.torrodex.coach.domain.boundaries.PersonalizedSessionEditorInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class PersonalizedSessionRepetitionPresenter__Factory implements Factory<PersonalizedSessionRepetitionPresenter> {
    @Override
    public PersonalizedSessionRepetitionPresenter createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        PersonalizedSessionEditorInteractor instance = targetScope.getInstance(PersonalizedSessionEditorInteractor.class);
        // This requires a String bound under the exact name "editor key" in this scope or an
        // ancestor; a differently named or unnamed String binding is not used.
        String instance2 = targetScope.getInstance(String.class, "editor key");
        PersonalizedSessionRepetitionViewModel instance3 = targetScope.getInstance(PersonalizedSessionRepetitionViewModel.class);
        SchedulersWrapper instance4 = targetScope.getInstance(SchedulersWrapper.class);
        // ErrorPresentationHandler, NavigationManager and ActivityStateManager are resolved inside
        // the argument list. Left-to-right evaluation keeps their lookup in constructor parameter
        // order.
        return new PersonalizedSessionRepetitionPresenter(instance, instance2, instance3, instance4, targetScope.getInstance(ErrorPresentationHandler.class), targetScope.getInstance(NavigationManager.class), targetScope.getInstance(ActivityStateManager.class));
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
