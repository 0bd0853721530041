/*
 * Holds no state or behaviour; the public constructor only forwards to the private one.
 */
package com.torrodex.coach.articles.sessions;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SessionsHelper {

  public SessionsHelper(DefaultConstructorMarker marker) {
    this();
  }

  private SessionsHelper() {

  }
}
