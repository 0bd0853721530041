package com.torrodex.coach.articles.analytics7;

import android.os.Bundle;

import com.torrodex.coach.articles.connector.AnalyticsConnector;
import com.torrodex.coach.articles.connector.AnalyticsConnector.AnalyticsConnectorHandle;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.torrodex.coach.articles.events.ConnectorForwarder;
import com.torrodex.coach.articles.events.EventForwarder;
import com.torrodex.coach.articles.events.ListenerBuffer;
import com.torrodex.coach.articles.events.NoOpEventForwarder;
import com.torrodex.coach.articles.events.ThrottledEventForwarder;
import com.torrodex.coach.articles.listeners.AnalyticsEventListener;
import com.torrodex.coach.articles.listeners.DeferredListenerRegistry;
import com.torrodex.coach.articles.listeners.ListenerRegistry;
import com.torrodex.coach.articles.nativecrash.CrashlyticsLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Encapsulates registration with and events from GA for Firebase.
 * <p/>
 * The bridge subscribes to an {@link AnalyticsConnector} provider and forwards
 * received events to registered {@link AnalyticsEventListener}s.
 */
public class AnalyticsBridge {

  private static final int CRASHLYTICS_THROTTLE = 500;

  private final Deferred<AnalyticsConnector> connectorProvider;

  /**
   * Listeners registered while the registry is a DeferredListenerRegistry. They are replayed into
   * the new buffer once connected. All access holds the bridge's lock.
   */
  private final List<AnalyticsEventListener> pendingListeners;

  /**
   * Registry that downstream listeners are registered with
   */
  private volatile ListenerRegistry connectorListener;
  /**
   * Forwarder for analytics events
   */
  private volatile EventForwarder analyticsListener;

  /**
   * Creates a new bridge with the given connector provider, a deferred listener
   * registry and a no-op event forwarder.
   *
   * @param connectorProvider connector provider
   */
  public AnalyticsBridge(Deferred<AnalyticsConnector> connectorProvider) {
    this(connectorProvider, new DeferredListenerRegistry(), new NoOpEventForwarder());
  }

  /**
   * Creates a new bridge with the specified connector provider and preset listeners.
   *
   * @param connectorProvider    connector provider
   * @param connectorListener    initial connector listener
   * @param initialEventListener initial analytics listener
   */
  public AnalyticsBridge(Deferred<AnalyticsConnector> connectorProvider, ListenerRegistry connectorListener, EventForwarder initialEventListener) {
    this.connectorProvider = connectorProvider;
    this.connectorListener = connectorListener;
    this.pendingListeners = new ArrayList<>();
    this.analyticsListener = initialEventListener;
    // Subscribe only after every field is assigned. onConnectorAvailable reads pendingListeners
    // and replaces both listener fields.
    subscribeToConnector();
  }

  /**
   * Subscribes the receiver to the {@link AnalyticsConnector} {@link Provider} and
   * registers listeners when the connector is available.
   */
  private void subscribeToConnector() {
    connectorProvider.whenAvailable(this::onConnectorAvailable);
  }

  /**
   * Forwards an event to the current analytics forwarder.
   */
  private void forwardEvent(String event, Bundle bundle) {
    // Reads the volatile field on every call and takes no lock. Events therefore switch to the
    // throttled forwarder as soon as it is assigned.
    analyticsListener.forward(event, bundle);
  }

  /**
   * Registers a listener with the current registry, keeping it as pending
   * while the registry is still the deferred one.
   */
  private void addListener(AnalyticsEventListener analyticsEventListener) {
    // Uses the same lock as the swap in onConnectorAvailable. A listener is either recorded before
    // the replay or registered with the new buffer after it, never lost between the two.
    synchronized (AnalyticsBridge.this) {
      if (connectorListener instanceof DeferredListenerRegistry) {
        pendingListeners.add(analyticsEventListener);
      }
      // Even while deferred, the listener is also registered with the current registry. The
      // pending copy is the one replayed after connection.
      connectorListener.register(analyticsEventListener);
    }
  }

  /**
   * Invoked when the connector becomes available. This is where the receiver
   * registers itself to receive GA for Firebase events.
   */
  private void onConnectorAvailable(Provider<AnalyticsConnector> provider) {
    CrashlyticsLogger.getInstance().debug("AnalyticsConnector now available.");
    AnalyticsConnector connector = provider.get();
    ConnectorForwarder connectorForwarder = new ConnectorForwarder(connector);
    AnalyticsListener listener = new AnalyticsListener();
    AnalyticsConnectorHandle handle = registerListener(connector, listener);

    if (handle != null) {
      CrashlyticsLogger.getInstance().debug("Registered Firebase Analytics listener.");
      // Buffer and forwarder are built outside the lock. Only the replay and the field swaps need
      // it.
      ListenerBuffer listenerBuffer = new ListenerBuffer();
      ThrottledEventForwarder onceConnected = new ThrottledEventForwarder(connectorForwarder, CRASHLYTICS_THROTTLE, TimeUnit.MILLISECONDS);
      synchronized (AnalyticsBridge.this) {
        for (AnalyticsEventListener pendingListener : pendingListeners) {
          listenerBuffer.register(pendingListener);
        }
        listener.setDefaultListener(listenerBuffer);
        listener.setCrashlyticsListener(onceConnected);
        // Once this assignment is made, addListener no longer fills pendingListeners, so the list
        // is not replayed a second time.
        this.connectorListener = listenerBuffer;
        this.analyticsListener = onceConnected;
      }
    } else {
      // When registration fails, both fields keep their initial values. Listeners stay with the
      // original registry and events keep going to the initial forwarder.
      CrashlyticsLogger.getInstance().warn("Could not register Firebase Analytics listener; a listener is already registered.");
    }
  }

  /**
   * Registers the listener with the "clx" origin first. If that registration
   * fails (returns {@code null}), falls back to the "crash" origin.
   */
  private static AnalyticsConnectorHandle registerListener(AnalyticsConnector connector, AnalyticsListener listener) {
    // Returns null only when registration fails under both origins.
    AnalyticsConnectorHandle handle = connector.register("clx", listener);
    if (handle == null) {
      CrashlyticsLogger.getInstance().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
      handle = connector.register("crash", listener);
      if (handle != null) {
        CrashlyticsLogger.getInstance().warn("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
      }
    }
    return handle;
  }

  /**
   * Provides an {@link EventForwarder} that hands each event to the
   * current analytics forwarder.
   *
   * @return A forwarder delegating to the current analytics forwarder
   */
  public EventForwarder getEventListener() {
    // Returns a method reference, not the current forwarder. Holders keep following the swap made
    // when the connector arrives.
    return AnalyticsBridge.this::forwardEvent;
  }

  /**
   * Provides the {@link ListenerRegistry} that downstream listeners
   * can register with.
   * <p/>
   * While the connection with Firebase is not yet established, registered
   * listeners are also kept as pending and are moved to the connected
   * registry once the connector is available.
   *
   * @return A registry of {@link AnalyticsEventListener}s
   */
  public ListenerRegistry getConnectorListener() {
    // Same as above: the returned registry always delegates to whichever registry is current.
    return AnalyticsBridge.this::addListener;
  }
}
