/*
 * Supplies DataErrorClassifier instances to Toothpick by reading a DCErrorDescriptorFactory and a
 * BuildConfiguration from the requesting scope and constructing a new classifier with them on each
 * call. Because the annotation flags are false and getTargetScope passes its argument through,
 * this factory neither ties the classifier to a scope nor keeps it as a singleton.
 */
package com.torrodex.coach.data.error;

import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class DataErrorClassifier__Factory implements Factory<DataErrorClassifier> {
  @Override
  public DataErrorClassifier createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(DCErrorDescriptorFactory.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(BuildConfiguration.class);
    return new DataErrorClassifier((DCErrorDescriptorFactory) parentImpl, (BuildConfiguration) parentImpl_);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
