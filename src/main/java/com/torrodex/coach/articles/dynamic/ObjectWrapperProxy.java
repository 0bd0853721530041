package com.torrodex.coach.articles.dynamic;

import android.os.IBinder;

import com.torrodex.coach.articles.binder.BinderProxy;

/** Proxy to a remote {@link ObjectWrapper} binder. */
public final class ObjectWrapperProxy extends BinderProxy implements ObjectWrapper {
  ObjectWrapperProxy(IBinder b) {
    // Same descriptor string as ObjectWrapperStub and its asInterface lookup.
    super(b, "com.google.android.gms.dynamic.IObjectWrapper");
  }
}
