/*
 * Value object describing one custom trace: its id, name, microsecond start and end, duration,
 * whether it began or ended in the background, string attributes and a start time. Equality,
 * hashing and toString cover these nine fields but not the lock or the SyncStore created for each
 * instance. The defaults constructor lets callers omit arguments through a bit mask, and the
 * no-argument constructor uses it to fill every field with its default.
 */
package com.torrodex.coach.articles.trace;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.sync2.SyncStore;
import com.torrodex.coach.articles.tracing.TraceRegistry;

import java.util.HashMap;

public final class CustomTrace {

  private final Object lock;
  /**
   * Each instance gets its own store from TraceRegistry. Like lock, it plays no part in equals,
   * hashCode or toString.
   */
  private final SyncStore clock;

  private long id;
  private final String name;
  private final long startTimeMicros;
  private long endTimeMicros;
  private long duration;
  private final boolean startedInBg;
  private boolean endedInBg;
  private HashMap<String, String> attributes;
  private long startTime;

  public CustomTrace() {
    // Mask 511 sets all nine low bits, so every argument is replaced: id -1, empty name, zero
    // start and end times, duration -1, both flags false, a new empty map and start time 0.
    this(0, null, 0, 0, 0, false, false, null, 0, 511, null);
  }

  public final HashMap<String, String> getAttributes() {
    return this.attributes;
  }

  public final long getDuration() {
    return this.duration;
  }

  public final boolean isEndedInBg() {
    return this.endedInBg;
  }

  public final long getId() {
    return this.id;
  }

  public final String getName() {
    return this.name;
  }

  public final long getStartTime() {
    return this.startTime;
  }

  public final boolean isStartedInBg() {
    return this.startedInBg;
  }

  public final void setAttributes(HashMap<String, String> attributes) {
    // Rejects null with Kotlin's null-check exception, which keeps attributes non-null for
    // hashCode.
    Intrinsics.checkNotNullParameter(attributes, "<set-?>");
    this.attributes = attributes;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CustomTrace)) {
      return false;
    } else {
      CustomTrace trace = (CustomTrace) other;
      if (this.id != trace.id) {
        return false;
      } else if (!Intrinsics.areEqual(this.name, trace.name)) {
        return false;
      } else if (this.startTimeMicros != trace.startTimeMicros) {
        return false;
      } else if (this.endTimeMicros != trace.endTimeMicros) {
        return false;
      } else if (this.duration != trace.duration) {
        return false;
      } else if (this.startedInBg != trace.startedInBg) {
        return false;
      } else if (this.endedInBg != trace.endedInBg) {
        return false;
      } else if (!Intrinsics.areEqual(this.attributes, trace.attributes)) {
        return false;
      } else {
        return this.startTime == trace.startTime;
      }
    }
  }

  public int hashCode() {
    // Fields are folded in declaration order with multiplier 31, the same order equals compares
    // them. name and attributes are dereferenced without null checks, which the constructor's
    // checks make possible.
    int hash = (Long.hashCode(this.id) * 31 + this.name.hashCode()) * 31;
    hash += Long.hashCode(this.startTimeMicros);
    hash = hash * 31 + Long.hashCode(this.endTimeMicros);
    hash = (hash * 31 + Long.hashCode(this.duration)) * 31;
    // Each flag contributes 1 when true and 0 when false.
    int startedFlag = this.startedInBg ? 1 : 0;
    if (startedFlag != 0) {
      startedFlag = 1;
    }

    hash = (hash + startedFlag) * 31;
    int endedFlag = this.endedInBg ? 1 : 0;
    return ((hash + endedFlag) * 31 + this.attributes.hashCode()) * 31 + Long.hashCode(this.startTime);
  }

  public String toString() {
    return "IBGCustomTrace(id=" + this.id + ", name=" + this.name + ", startTimeMicros=" + this
        .startTimeMicros + ", endTimeMicros=" + this.endTimeMicros + ", duration=" + this.duration
        + ", startedInBG=" + this.startedInBg + ", endedInBG=" + this.endedInBg + ", attributes="
        + this.attributes + ", startTime=" + this.startTime + ")";
  }

  public CustomTrace(long id, String name, long startTimeMicros, long endTimeMicros,
      long duration, boolean startedInBg, boolean endedInBg, HashMap<String, String> attributes,
      long startTime) {
    super();
    // Both checks throw before any field is set, so a trace never holds a null name or attributes
    // map.
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(attributes, "attributes");
    this.id = id;
    this.name = name;
    this.startTimeMicros = startTimeMicros;
    this.endTimeMicros = endTimeMicros;
    this.duration = duration;
    this.startedInBg = startedInBg;
    this.endedInBg = endedInBg;
    this.attributes = attributes;
    this.startTime = startTime;
    // The store and lock are created fresh here, so two equal traces still hold distinct ones.
    this.clock = TraceRegistry.createSyncStore();
    this.lock = new Object();
  }

  /**
   * Example: mask 0x11 replaces only id and duration, both with -1, and keeps every other argument
   * as passed.
   */
  public CustomTrace(long id, String name, long startTimeMicros, long endTimeMicros,
      long duration, boolean startedInBg, boolean endedInBg, HashMap<String, String> attributes,
      long startTime, int defaultsMask, DefaultConstructorMarker marker) {
    // Each set bit of defaultsMask replaces the matching argument with its default value.
    this((defaultsMask & 1) != 0 ? -1L : id, (defaultsMask & 2) != 0 ? "" : name,
        (defaultsMask & 4) != 0 ? 0L : startTimeMicros, (defaultsMask & 8) != 0 ? 0L : endTimeMicros,
        (defaultsMask & 0x10) == 0 ? duration : -1L, (defaultsMask & 0x20) != 0 ? false : startedInBg,
        (defaultsMask & 0x40) == 0 ? endedInBg : false,
        (defaultsMask & 0x80) != 0 ? new HashMap<String, String>() : attributes,
        (defaultsMask & 0x100) == 0 ? startTime : 0L);
  }
}
