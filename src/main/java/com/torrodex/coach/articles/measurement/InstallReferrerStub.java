/*
 * The binder base for the referrer service. asInterface returns the local implementation when the
 * binder lives in this process, and otherwise wraps the binder in a proxy.
 */
package com.torrodex.coach.articles.measurement;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends BinderStub implements InstallReferrerService {

  public static InstallReferrerService asInterface(IBinder binder) {
    IInterface iInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    // A null from queryLocalInterface fails this check, so remote binders always get a new
    // InstallReferrerProxy.
    if ((iInterface instanceof InstallReferrerService)) {
      return (InstallReferrerService) iInterface;
    }
    return new InstallReferrerProxy(binder);
  }

  protected InstallReferrerStub() {
    super(null);
  }
}
