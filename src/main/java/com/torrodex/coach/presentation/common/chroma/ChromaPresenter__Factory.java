/*
 * Assembles a ChromaPresenter from six bindings of the requesting scope and passes them
 * positionally to its constructor. The six are the Chroma object, its view model, localized
 * strings, a scheduler wrapper, the ChromaController and the error presentation handler. Each is
 * fetched in the same order the constructor declares them.
 */
package com.torrodex.coach.presentation.common.chroma;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.resources.L10n;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ChromaPresenter__Factory implements Factory<ChromaPresenter> {
  @Override
  public ChromaPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Chroma chroma = targetScope.getInstance(Chroma.class);
    // ChromaFragment__MemberInjector also looks up ChromaViewModel, so presenter and fragment
    // share one view model only if the scope binds a single instance.
    ChromaViewModel chromaViewModel = targetScope.getInstance(ChromaViewModel.class);
    L10n l10n = targetScope.getInstance(L10n.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    // When this comes from ChromaController__Factory, the same scope must also provide a Router.
    ChromaController chromaController = targetScope.getInstance(ChromaController.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    return
        new ChromaPresenter(chroma,
            chromaViewModel,
            l10n,
            schedulersWrapper,
            chromaController,
            errorPresentationHandler
        );
  }

  /**
   * Using the caller's scope keeps all six lookups in the scope that requested the presenter.
   */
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
