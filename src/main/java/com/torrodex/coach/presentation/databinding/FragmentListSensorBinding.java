/*
 * Holds the sensor list screen's recycler view and bottom bar container, resolved by bind after
 * inflate expands the layout into a LinearLayout root; a missing view makes bind throw with its
 * name.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentListSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sensorsBottomBarContainer;

  /**
   * Only the reference is stored; this binding sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView sensorsRecyclerView;

  private FragmentListSensorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sensorsBottomBarContainer, @NonNull RecyclerView sensorsRecyclerView) {
    this.rootView = rootView;
    this.sensorsBottomBarContainer = sensorsBottomBarContainer;
    this.sensorsRecyclerView = sensorsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attach is false; with attachToParent true, the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_list_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListSensorBinding bind(@NonNull View rootView) {
    // Kept across both lookups so the exception names the view that broke out of the labeled
    // block, for example sensorsRecyclerView if the second lookup returns null.
    int id;
    missingId: {
      id = R.id.sensorsBottomBarContainer;
      FrameLayout sensorsBottomBarContainer = (FrameLayout) rootView.findViewById(id);
      if (sensorsBottomBarContainer == null) {
        break missingId;
      }

      id = R.id.sensorsRecyclerView;
      RecyclerView sensorsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (sensorsRecyclerView == null) {
        break missingId;
      }

      return new FragmentListSensorBinding((LinearLayout) rootView, sensorsBottomBarContainer,
          sensorsRecyclerView);
    }
    // Turns the numeric ID into a readable resource name for the message; this runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
