/*
 * Creates FileDownloaderImplementation objects for the Toothpick injection library. createInstance
 * pulls seven collaborators from the scope it is given, with one getInstance call each in
 * constructor-parameter order, and hands them to the constructor. The factory keeps no state
 * between calls, so every call yields a new object. The annotation queries all return false and
 * getTargetScope returns its argument, telling Toothpick the type carries no scope, singleton or
 * releasable marking.
 */
package com.torrodex.coach.data.distant.coaching_media;

import com.torrodex.coach.domain.gateways.CoachingMediaSavedSessionProvider;
import com.torrodex.coach.domain.gateways.FilesApi;
import com.torrodex.coach.domain.gateways.FinishProgramImageDirProviderApi;
import com.torrodex.coach.domain.gateways.SessionCacheDirProviderApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class FileDownloaderImplementation__Factory implements Factory<FileDownloaderImplementation> {
  @Override
  public FileDownloaderImplementation createInstance(Scope scope) {
    // Resolution happens in the caller's scope because getTargetScope returns it unchanged; if any
    // lookup throws, the constructor is never reached.
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(FileDownloadApiManager.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(FilesApi.class);
    Object parentImpl__;
    parentImpl__ = targetScope.getInstance(FileSaver.class);
    Object parentImpl___;
    parentImpl___ = targetScope.getInstance(SessionCacheDirProviderApi.class);
    Object parentImpl____;
    parentImpl____ = targetScope.getInstance(FinishProgramImageDirProviderApi.class);
    Object parentImpl_____;
    parentImpl_____ = targetScope.getInstance(CoachingMediaSavedSessionProvider.class);
    Object parentImpl______;
    parentImpl______ = targetScope.getInstance(SchedulersWrapper.class);
    // The casts restore each Object local to the constructor's parameter type, so the argument
    // order must stay in step with the constructor whenever its parameters change.
    return new FileDownloaderImplementation((FileDownloadApiManager) parentImpl, (FilesApi) parentImpl_, (FileSaver) parentImpl__, (SessionCacheDirProviderApi) parentImpl___, (FinishProgramImageDirProviderApi) parentImpl____, (CoachingMediaSavedSessionProvider) parentImpl_____, (SchedulersWrapper) parentImpl______);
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
