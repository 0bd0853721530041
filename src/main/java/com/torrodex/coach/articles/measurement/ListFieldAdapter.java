/*
 * Handles list-valued message fields that MemoryUtil reads and writes by offset. makeImmutableList
 * freezes the stored list or replaces it with a read-only form. mergeList appends another
 * message's list to this one's, first swapping an empty or read-only list for a writable one sized
 * for both.
 */
package com.torrodex.coach.articles.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ListFieldAdapter extends FieldAdapter {

  /**
   * The runtime class of a Collections.unmodifiableList wrapper, used to recognise lists that are
   * already wrapped that way.
   */
  private static final Class<?> unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

  ListFieldAdapter(ListAdapterToken token) {
    super(null);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  void makeImmutableList(Object message, long offset) {
    List<?> list = (List<?>) MemoryUtil.getObject(message, offset);
    List<?> immutable;
    if (list instanceof ProtoBackedList) {
      // A ProtoBackedList is replaced by whatever makeImmutable returns, and that result is
      // written back at the end.
      immutable = (((ProtoBackedList) list).makeImmutable());
    } else if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
      return;
    } else if (list instanceof SchemaMarker && list instanceof ProtoList) {
      ProtoList protoList = (ProtoList) list;
      if (protoList.isMutable()) {
        protoList.makeImmutable();
      }
      return;
    } else {
      // Any other list is wrapped, and the wrapper is stored in place of the original.
      immutable = Collections.unmodifiableList(list);
    }

    MemoryUtil.putObject(message, offset, immutable);
  }

  /**
   * Assumes the field at the given offset holds a list.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  void mergeList(Object message, Object otherMessage, long offset) {
    List other = (List) MemoryUtil.getObject(otherMessage, offset);
    int nOther = other.size();

    List ours = (List) MemoryUtil.getObject(message, offset);
    // An empty list is replaced by a fresh one whose capacity is the other list's size, matching
    // the kind of list it replaced.
    if (ours.isEmpty()) {
      if (ours instanceof ProtoBackedList) {
        ours = new ArrayProtoList(nOther);
      } else if ((ours instanceof SchemaMarker) && (ours instanceof ProtoList)) {
        ours = ((ProtoList) ours).mutableCopyWithCapacity(nOther);
      } else {
        ours = new ArrayList(nOther);
      }
      MemoryUtil.putObject(message, offset, ours);
    } else {
      // Read-only lists are copied into a writable list of size ours + other before anything is
      // appended.
      if (unmodifiableListClass.isAssignableFrom(ours.getClass())) {
        ArrayList arrayProtoList = new ArrayList(ours.size() + nOther);
        arrayProtoList.addAll(ours);
        ours = arrayProtoList;
        MemoryUtil.putObject(message, offset, ours);
      } else if (ours instanceof UnmodifiableProtoList) {
        ArrayProtoList arrayProtoList = new ArrayProtoList(ours.size() + nOther);
        arrayProtoList.addAll(arrayProtoList.size(), ((UnmodifiableProtoList) ours));
        ours = arrayProtoList;
        MemoryUtil.putObject(message, offset, ours);
      } else if ((ours instanceof SchemaMarker) && (ours instanceof ProtoList)) {
        ProtoList protoList = (ProtoList) ours;
        if (!protoList.isMutable()) {
          ours = protoList.mutableCopyWithCapacity(ours.size() + nOther);
          MemoryUtil.putObject(message, offset, ours);
        }
      }
    }

    int ourCount = ours.size();
    int otherCount = other.size();
    // Appending happens only when both lists have elements.
    if (ourCount > 0 && otherCount > 0) {
      ours.addAll(other);
    }
    // When ours was empty, the field ends up holding the other message's list object itself. For
    // example, with ours empty and other [a, b], the fresh list from above is discarded.
    List<?> merged = ourCount > 0 ? ours : other;
    MemoryUtil.putObject(message, offset, merged);
  }
}
