/*
 * Creates ShareGatewayImplementation objects for Toothpick. createInstance resolves five
 * collaborators from the requesting scope in constructor order: a StdManager, a FileDownloader, a
 * FileSaver, a CloudStoreAPIManager and a SchedulersWrapper. The FileDownloader is requested by
 * its gateway type, so the scope decides which implementation arrives, whereas the FileSaver is
 * asked for by its concrete class. Each call returns a new object, and the false annotation flags
 * plus the pass-through getTargetScope leave scoping to the caller.
 */
package com.torrodex.coach.data.gateway;

import com.torrodex.coach.data.cloudstore.CloudStoreAPIManager;
import com.torrodex.coach.data.distant.coaching_media.FileSaver;
import com.torrodex.coach.domain.gateways.FileDownloader;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.sportstrackingdata.StdManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ShareGatewayImplementation__Factory implements Factory<ShareGatewayImplementation> {
  @Override
  public ShareGatewayImplementation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(StdManager.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(FileDownloader.class);
    Object parentImpl__;
    parentImpl__ = targetScope.getInstance(FileSaver.class);
    Object parentImpl___;
    parentImpl___ = targetScope.getInstance(CloudStoreAPIManager.class);
    Object parentImpl____;
    parentImpl____ = targetScope.getInstance(SchedulersWrapper.class);
    // Keep the five casts aligned with the constructor's parameters.
    return new ShareGatewayImplementation((StdManager) parentImpl, (FileDownloader) parentImpl_, (FileSaver) parentImpl__, (CloudStoreAPIManager) parentImpl___, (SchedulersWrapper) parentImpl____);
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
