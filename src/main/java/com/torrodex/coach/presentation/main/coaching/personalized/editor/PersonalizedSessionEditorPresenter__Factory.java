/*
 * Builds PersonalizedSessionEditorPresenter by calling its constructor with ten values resolved
 * from the scope given to createInstance, which getTargetScope returns unchanged. Two of the
 * values are plain Strings told apart only by their binding names, and the rest are looked up by
 * class alone. Every flag method returns false, so no singleton, releasable or scope annotation is
 * declared.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor;

import com.torrodex.coach.domain.boundaries.PersonalizedSessionEditorInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class PersonalizedSessionEditorPresenter__Factory implements Factory<PersonalizedSessionEditorPresenter> {
  @Override public PersonalizedSessionEditorPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both String lookups must name bindings the scope holds, one under the PersonalizedSessionId
    // qualifier name and one under the literal name "editor key". Because both are typed String,
    // swapping the names or the matching constructor parameters would still compile and would
    // silently pass the wrong value.
    return new PersonalizedSessionEditorPresenter(
        targetScope.getInstance(String.class, "com.torrodex.coach.domain.di.qualifier.PersonalizedSessionId"),
        targetScope.getInstance(String.class, "editor key"),
        targetScope.getInstance(PersonalizedSessionEditorInteractor.class),
        targetScope.getInstance(PersonalizedSessionEditorViewModel.class),
        targetScope.getInstance(SchedulersWrapper.class),
        targetScope.getInstance(ChromaController.class),
        targetScope.getInstance(TabHostRouterProvider.class),
        targetScope.getInstance(ErrorPresentationHandler.class),
        targetScope.getInstance(NavigationManager.class),
        targetScope.getInstance(ActivityStateManager.class));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
