/*
 * Builds a PictureShareMainPresenter for Toothpick by resolving eighteen constructor arguments
 * from the requesting scope and passing them in lookup order. Two of them are qualified bindings,
 * a String activity id and a PrimitiveWrapper target size, each found by type plus a qualifier
 * name; the other sixteen are found by type alone. The lookups include the same view model type
 * the fragment's member injector assigns, the PathImageDelegate and
 * OverlayValuesPresentationHelper that have their own factories, and PictureShareEvents. No
 * annotation flag is set, so the presenter is unscoped and each call constructs a new one.
 */
package com.torrodex.coach.presentation.overlay.main;

import android.content.Context;

import com.torrodex.coach.domain.boundaries.PermissionsProvider;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.interactors.OverlayAnalyticsEventInteractor;
import com.torrodex.coach.domain.interactors.PictureValuesInteractor;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.overlay.common.OverlayValuesPresentationHelper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PictureShareMainPresenter__Factory implements Factory<PictureShareMainPresenter> {

  @Override
  @SuppressWarnings("unchecked")
  public PictureShareMainPresenter createInstance(Scope scope) {
    Scope scopeWithoutAnnotations = getTargetScope(scope);
    // The second argument is a qualifier name, so only a String bound under exactly that name is
    // returned, not any unqualified String in the scope. The name is the qualifier annotation's
    // fully qualified class name, and the two have to stay in step.
    String params0 = (String)scopeWithoutAnnotations.getInstance(java.lang.String.class, "com.torrodex.coach.domain.di.qualifier.ActivityId");
    // The target size is wrapped in PrimitiveWrapper and qualified the same way, so its binding is
    // keyed by both the wrapper type and the TargetSize name.
    PrimitiveWrapper params1 = (PrimitiveWrapper)scopeWithoutAnnotations.getInstance(com.torrodex.coach.domain.di.PrimitiveWrapper.class, "com.torrodex.coach.domain.di.qualifier.TargetSize");
    // This is the same type that PictureShareMainFragment__MemberInjector uses for the fragment's
    // viewModel field. The presenter and the fragment share one instance only if the scope binds
    // it as a single instance.
    PictureShareMainViewModel params2 = (PictureShareMainViewModel)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.overlay.main.PictureShareMainViewModel.class);
    com.torrodex.coach.domain.interactors.PictureShareInteractor params3 = (com.torrodex.coach.domain.interactors.PictureShareInteractor)scopeWithoutAnnotations.getInstance(com.torrodex.coach.domain.interactors.PictureShareInteractor.class);
    // Unless the scope binds it another way, this comes from PathImageDelegate__Factory, which
    // pulls its own Context and PathInteractor from this same scope.
    com.torrodex.coach.presentation.overlay.common.PathImageDelegate params4 = (com.torrodex.coach.presentation.overlay.common.PathImageDelegate)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.overlay.common.PathImageDelegate.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper params5 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper)scopeWithoutAnnotations.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter params6 = (com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter.class);
    // The whole PictureShareEvents type is requested here, apart from the nested Delegate that
    // PictureShareStateProvider receives.
    com.torrodex.coach.presentation.overlay.state.PictureShareEvents params7 = (com.torrodex.coach.presentation.overlay.state.PictureShareEvents)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.overlay.state.PictureShareEvents.class);
    PictureValuesInteractor params8 = (PictureValuesInteractor)scopeWithoutAnnotations.getInstance(com.torrodex.coach.domain.interactors.PictureValuesInteractor.class);
    // With no binding of its own, this resolves through OverlayValuesPresentationHelper__Factory,
    // which ignores the scope and returns a new helper.
    OverlayValuesPresentationHelper params9 = (OverlayValuesPresentationHelper)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.overlay.common.OverlayValuesPresentationHelper.class);
    OverlayAnalyticsEventInteractor params10 = (OverlayAnalyticsEventInteractor)scopeWithoutAnnotations.getInstance(com.torrodex.coach.domain.interactors.OverlayAnalyticsEventInteractor.class);
    com.torrodex.coach.domain.interactors.AnalyticsInteractor params11 = (com.torrodex.coach.domain.interactors.AnalyticsInteractor)scopeWithoutAnnotations.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class);
    ChromaController params12 = (ChromaController)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    // Context is looked up again here, although PathImageDelegate also receives one. Both lookups
    // read the same Context binding.
    Context params13 = (Context)scopeWithoutAnnotations.getInstance(Context.class);
    PermissionsProvider params14 = (PermissionsProvider)scopeWithoutAnnotations.getInstance(com.torrodex.coach.domain.boundaries.PermissionsProvider.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler params15 = (com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager params16 = (com.torrodex.coach.presentation.manager.navigation.NavigationManager)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager params17 = (com.torrodex.coach.presentation.manager.state.ActivityStateManager)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Each paramsN fills position N of the constructor, from 0 to 17. Adding, removing or
    // reordering a constructor parameter needs the matching lookup changed above.
    PictureShareMainPresenter pictureShareMainPresenter = new com.torrodex.coach.presentation.overlay.main.PictureShareMainPresenter(params0, params1, params2, params3, params4, params5, params6, params7, params8, params9, params10, params11, params12, params13, params14, params15, params16, params17);
    return pictureShareMainPresenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False means the presenter belongs to no named scope, so any scope that can resolve all
    // eighteen dependencies can build it.
    return false;
  }

}
