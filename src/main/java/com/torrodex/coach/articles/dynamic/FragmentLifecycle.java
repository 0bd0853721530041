/*
 * Lifecycle callbacks a fragment forwards to its delegate. Calls that arrive before the delegate
 * exists are queued and replayed in order.
 */
package com.torrodex.coach.articles.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** An object that can track the events of a fragment lifecycle. */
public interface FragmentLifecycle {

  void onCreate(Bundle savedInstanceState);

  /**
   * The returned view is placed inside the container frame.
   */
  View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

  void onDestroy();

  void onDestroyView();

  void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState);

  void onLowMemory();

  void onPause();

  void onResume();

  void onSaveInstanceState(Bundle outState);

  void onStart();

  void onStop();

}
