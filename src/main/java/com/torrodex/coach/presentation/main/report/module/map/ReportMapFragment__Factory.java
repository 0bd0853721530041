/*
 * Creates a ReportMapFragment with its no-argument constructor, then injects its fields from the
 * requesting scope through a member injector. Every flag is false, so Toothpick neither caches nor
 * scopes the fragment.
 */
package com.torrodex.coach.presentation.main.report.module.map;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ReportMapFragment__Factory implements Factory<ReportMapFragment> {
  /**
   * One injector instance is kept and reused for each fragment this factory builds.
   */
  private MemberInjector<ReportMapFragment> memberInjector = new ReportMapFragment__MemberInjector();

  @Override
  public ReportMapFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ReportMapFragment reportMapFragment = new ReportMapFragment();
    // The view model is set by field injection here, not through the constructor, so skipping this
    // call leaves the fragment without it.
    memberInjector.inject(reportMapFragment, targetScope);
    return reportMapFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
