package com.torrodex.coach.articles.analytics7;

import android.os.Bundle;

import com.torrodex.coach.articles.connector.AnalyticsConnector;
import com.torrodex.coach.articles.events.EventSink;
import com.torrodex.coach.articles.nativecrash.CrashlyticsLogger;

import java.util.Locale;

/**
 * A {@link AnalyticsConnector.AnalyticsConnectorListener} that forwards events to
 * {@link EventSink}.
 * <p/>
 * The receiver can provide two separate event sinks: one that will receive events
 * with a parameter origin != 'clx' and another that will receive events with a
 * parameter origin == 'clx'.
 */
class AnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {

  /**
   * Bundle key read for an event's origin. Only the value "clx" routes to crashlyticsListener.
   */
  private static final String ORIGIN_PARAM = "_o";

  /**
   * Event sink that receives all events with an origin other than 'clx'.
   */
  private EventSink defaultListener;

  /**
   * Event sink that receives only events with the 'clx' origin.
   */
  private EventSink crashlyticsListener;

  /**
   * Sends the event to the given sink, if any.
   */
  private static void dispatch(EventSink eventSink, String event, Bundle params) {
    // Sinks stay null until the bridge sets them. Events arriving earlier are dropped rather than
    // causing a failure.
    if (eventSink == null) {
      return;
    }
    eventSink.send(event, params);
  }

  /**
   * Dispatches an event based on the origin specified in the {@code params}.
   * If the origin is {@code clx}, the event is sent to the
   * {@link #crashlyticsListener}. All other origins are sent to the
   * {@link #defaultListener}.
   */
  private void dispatchEvent(String event, Bundle params) {
    // Comparing from the constant side tolerates a missing origin. Such events go to
    // defaultListener.
    EventSink listener = ("clx".equals(params.getString(ORIGIN_PARAM)))
      ? crashlyticsListener
      : defaultListener;
    dispatch(listener, event, params);
  }

  /**
   * Parses a Firebase Analytics event and forwards it to the receiver's listeners.
   * The received bundle is expected to have an event with key {@code name}, and
   * optional parameters with key {@code params}; if {@code null}, an empty bundle
   * is assumed.
   */
  @Override
  public void onMessage(int bundleId, final Bundle data) {
    CrashlyticsLogger.getInstance().verbose(String.format(Locale.US,
      "Analytics listener received message. ID: %d, Extras: %s", bundleId, data));

    // Null data is ignored, and a bundle without "name" produces no event.
    if (data == null) {
      return;
    }

    String name = data.getString("name");
    if (name != null) {
      Bundle params = data.getBundle("params");
      // A missing params bundle becomes an empty one, so dispatchEvent can read the origin without
      // a null check.
      params = (params != null) ? params : new Bundle();
      dispatchEvent(name, params);
    }
  }

  /**
   * Sets the default listener.
   *
   * @param defaultListener default listener
   */
  public void setDefaultListener(EventSink defaultListener) {
    this.defaultListener = defaultListener;
  }

  /**
   * Sets the Crashlytics-specific listener.
   *
   * @param crashlyticsListener Crashlytics-specific listener
   */
  public void setCrashlyticsListener(EventSink crashlyticsListener) {
    this.crashlyticsListener = crashlyticsListener;
  }
}
