/*
 * Creates FileSaver objects for Toothpick: createInstance looks up a FilesApi and then a
 * FileNameEncryptor in the given scope and passes both to the constructor, producing a new object
 * on each call. All annotation flags are false, and getTargetScope hands back the scope it
 * receives.
 */
package com.torrodex.coach.data.distant.coaching_media;

import com.torrodex.coach.domain.gateways.FileNameEncryptor;
import com.torrodex.coach.domain.gateways.FilesApi;

import toothpick.Factory;
import toothpick.Scope;

public final class FileSaver__Factory implements Factory<FileSaver> {
  @Override
  public FileSaver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(FilesApi.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(FileNameEncryptor.class);
    // Arguments go in the order the constructor declares them, with FilesApi first.
    return new FileSaver((FilesApi) parentImpl, (FileNameEncryptor) parentImpl_);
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
