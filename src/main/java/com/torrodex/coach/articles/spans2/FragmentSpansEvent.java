/*
 * Immutable value describing a named timing span: its start time, its duration and a separate
 * nanosecond start. Equality, hashing and the string form all cover the same four fields, so two
 * events with equal values are interchangeable as map or set keys.
 */
package com.torrodex.coach.articles.spans2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentSpansEvent {
  private final String name;
  private final long startTime;
  private final long duration;
  private final long startTimeNano;

  // Bits 4 and 8 of the mask reset duration and startTimeNano to 0.
  public FragmentSpansEvent(String name, long startTime, long duration, long startTimeNano, int defaultsMask, DefaultConstructorMarker marker) {
    // For example, mask 12 gives duration 0 and startTimeNano 0, while mask 4 zeroes only
    // duration. Other bits are ignored, and the marker is never read.
    this(name, startTime, (defaultsMask & 4) != 0 ? 0L : duration, (defaultsMask & 8) != 0 ? 0L : startTimeNano);
  }

  public FragmentSpansEvent(String name, long startTime, long duration, long startTimeNano) {
    // A null name throws here, before any field is set.
    Intrinsics.checkNotNullParameter(name, "name");
    this.name = name;
    this.startTime = startTime;
    this.duration = duration;
    this.startTimeNano = startTimeNano;
  }

  public final long getDuration() {
    return this.duration;
  }

  public final String getName() {
    return this.name;
  }

  public final long getStartTime() {
    return this.startTime;
  }

  public final long getStartTimeNano() {
    return this.startTimeNano;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FragmentSpansEvent)) {
      return false;
    }
    FragmentSpansEvent fragmentSpansEvent = (FragmentSpansEvent) obj;
    if (!Intrinsics.areEqual(this.name, fragmentSpansEvent.name)) {
      return false;
    }
    if (this.startTime != fragmentSpansEvent.startTime) {
      return false;
    }
    if (this.duration != fragmentSpansEvent.duration) {
      return false;
    }
    return this.startTimeNano == fragmentSpansEvent.startTimeNano;
  }

  @Override
  public int hashCode() {
    // Folds the four fields in declaration order with multiplier 31; int overflow simply wraps,
    // which does not matter for a hash.
    return (((((this.name.hashCode() * 31) + Long.hashCode(this.startTime)) * 31) + Long.hashCode(this.duration)) * 31) + Long.hashCode(this.startTimeNano);
  }

  @Override
  public String toString() {
    return "FragmentSpansEvent(name=" + this.name + ", startTime=" + this.startTime + ", duration=" + this.duration + ", startTimeNano=" + this.startTimeNano + ')';
  }
}
