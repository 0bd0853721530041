/*
 * Mutable builder for Record messages: it starts from Record.DEFAULT_INSTANCE. Each setter, adder
 * or remover edits the wrapped message through Record's static helpers and returns this for
 * chaining, and the getters read straight from the current message. Every mutator first checks
 * isBuilt, so a message that build has already handed out is copied before it is changed.
 */
package com.torrodex.coach.articles.measurement;

import java.util.Collections;
import java.util.List;

public final class RecordBuilder extends MessageBuilder2 implements
    MessageOrBuilder {

  private RecordBuilder() {
    super(Record.DEFAULT_INSTANCE);
  }

  public final RecordBuilder setName(String value) {
    // This copy-on-write guard is repeated in every mutator: after build, the next edit copies the
    // message and clears isBuilt, so the built Record keeps its values. Without it, an edit would
    // change a message that callers already hold.
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Record.setName((Record) message, value);
    return this;
  }

  public final RecordBuilder setItemBuilder(int index, ClientEventBuilder builderForValue) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    // The given builder is built right away, so changes made to it after this call do not reach
    // the record.
    Record.setItem((Record) message, index, (ClientEvent) builderForValue.build());
    return this;
  }

  public final RecordBuilder setItem(int index, ClientEvent value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Record.setItem((Record) message, index, value);
    return this;
  }

  public final RecordBuilder setStartTime(long value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Record.setStartTime((Record) message, value);
    return this;
  }

  public final RecordBuilder setEndTime(long value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Record.setEndTime((Record) message, value);
    return this;
  }

  public final ClientEvent getItem(int index) {
    return ((Record) message).getItem(index);
  }

  public final String getName() {
    return ((Record) message).getName();
  }

  public final List getItemsList() {
    // Callers get a read-only view, so edits must go through the add, set, remove and clear
    // methods.
    return Collections.unmodifiableList(((Record) message).getItemsList());
  }

  public final boolean hasOwner() {
    return ((Record) message).hasOwner();
  }

  public final int getItemCount() {
    return ((Record) message).getItemCount();
  }

  public final long getStartTime() {
    return ((Record) message).getStartTime();
  }

  public final long getEndTime() {
    return ((Record) message).getEndTime();
  }

  public final RecordBuilder addAllItems(Iterable values) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Record.addAllItems((Record) message, values);
    return this;
  }

  public final RecordBuilder addItemBuilder(ClientEventBuilder builderForValue) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Record.addItem((Record) message, (ClientEvent) builderForValue.build());
    return this;
  }

  public final RecordBuilder addItem(ClientEvent value) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Record.addItem((Record) message, value);
    return this;
  }

  public final RecordBuilder clearItems() {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Record.clearItems((Record) message);
    return this;
  }

  public final RecordBuilder removeItem(int index) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    Record.removeItem((Record) message, index);
    return this;
  }

  /**
   * This constructor does not read the marker, and it starts from the default instance just as the
   * private one does.
   */
  RecordBuilder(BuilderMarker marker) {
    super(Record.DEFAULT_INSTANCE);
  }
}
