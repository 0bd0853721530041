/*
 * Finds the Unsafe instance by scanning Unsafe's declared fields through reflection, returning the
 * first value that is an Unsafe, or null if none is.
 */
package com.torrodex.coach.articles.measurement;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/*package*/ final class UnsafeAccessor implements PrivilegedExceptionAction {

  public static final Unsafe getUnsafe() throws Exception {
    for (Field f : Unsafe.class.getDeclaredFields()) {
      f.setAccessible(true);
      Object x = f.get(null);
      if (Unsafe.class.isInstance(x)) {
        return Unsafe.class.cast(x);
      }
    }

    // No field holds an Unsafe instance.
    return null;
  }

  @Override
  public final Object run() throws Exception {
    // run lets the lookup serve as a PrivilegedExceptionAction.
    return getUnsafe();
  }
}
