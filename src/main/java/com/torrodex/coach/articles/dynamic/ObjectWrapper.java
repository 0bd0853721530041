package com.torrodex.coach.articles.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.torrodex.coach.articles.binder.BinderStub;

/**Binder interface of a wrapped object.*/
public interface ObjectWrapper extends IInterface {

  /**
   * Base for local implementations, registered under the descriptor that asInterface looks up.
   */
  abstract class ObjectWrapperStub extends BinderStub implements ObjectWrapper {
    public ObjectWrapperStub() {
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    /** Returns the local implementation when the binder has one, otherwise a proxy to it. */
    public static ObjectWrapper asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // Must match the stub's descriptor, or local objects would always be wrapped in a proxy.
      IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic"
                                                         + ".IObjectWrapper");
      if (iInterface instanceof ObjectWrapper) {
        return (ObjectWrapper) iInterface;
      }
      return new ObjectWrapperProxy(binder);
    }

  }
}
