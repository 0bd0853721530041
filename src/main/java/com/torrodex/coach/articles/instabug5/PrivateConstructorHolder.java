/*
 * Holds only a private no-argument constructor, reachable from outside through the public overload
 * that takes a DefaultConstructorMarker.
 */
package com.torrodex.coach.articles.instabug5;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrivateConstructorHolder {
  public PrivateConstructorHolder(DefaultConstructorMarker $constructor_marker) {
    this();
  }
  private PrivateConstructorHolder() {

  }
}
