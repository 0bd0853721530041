/*
 * Builds a CollapsingWebPresenter for Toothpick. createInstance resolves eleven dependencies from
 * the given scope, starting with the WebPage and the web fragment's view model, and passes them to
 * the constructor in the order fetched. The annotation flags are all false and getTargetScope
 * returns its argument, so each call constructs a new presenter in the caller's scope and this
 * factory caches nothing.
 */
package com.torrodex.coach.presentation.common.web.collapsing;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.interactors.PdfInteractor;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.web.BaseWebFragmentViewModel;
import com.torrodex.coach.presentation.common.web.WebPage;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.navigation.web.WebRouter;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;
import com.torrodex.coach.presentation.settings.help.DCZendeskController;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CollapsingWebPresenter__Factory implements Factory<CollapsingWebPresenter> {
  @Override
  public CollapsingWebPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // WebPage is looked up like a service, so the scope the presenter is built in must have a
    // WebPage bound, directly or through a parent scope.
    WebPage webPage = targetScope.getInstance(WebPage.class);
    // BaseWebFragment__MemberInjector puts the same type into the fragment's viewModel field. A
    // scope that binds one instance therefore gives the presenter and the fragment the same view
    // model.
    BaseWebFragmentViewModel baseWebFragmentViewModel = targetScope.getInstance(BaseWebFragmentViewModel.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    PdfInteractor pdfInteractor = targetScope.getInstance(PdfInteractor.class);
    ChromaController chromaController = targetScope.getInstance(ChromaController.class);
    DCZendeskController dcZendeskController = targetScope.getInstance(DCZendeskController.class);
    WebRouter webRouter = targetScope.getInstance(WebRouter.class);
    AppLanguageInteractor appLanguageInteractor = targetScope.getInstance(AppLanguageInteractor.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // The argument order must match the constructor's parameters. Each local is named after its
    // type, so the list can be checked line by line against the lookups above.
    return new CollapsingWebPresenter(
        webPage
        , baseWebFragmentViewModel
        , schedulersWrapper
        , pdfInteractor
        , chromaController
        , dcZendeskController
        , webRouter
        , appLanguageInteractor
        , errorPresentationHandler
        , navigationManager
        , activityStateManager
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
