/*
 * Gives typed access to the two frame containers of the free-session layout, found by ID in bind
 * after inflate expands the layout; a missing container makes bind throw, naming its ID.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentFreeSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sportListContainer;

  @NonNull
  public final FrameLayout warningFrame;

  /**
   * Private: instances come only from bind, after both containers have been found.
   */
  private FragmentFreeSessionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sportListContainer, @NonNull FrameLayout warningFrame) {
    this.rootView = rootView;
    this.sportListContainer = sportListContainer;
    this.warningFrame = warningFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_free_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeSessionBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error after the labeled block names the missing view, for
    // example sport_list_container if the first lookup fails.
    int id;
    missingId: {
      id = R.id.sport_list_container;
      FrameLayout sportListContainer = (FrameLayout) rootView.findViewById(id);
      if (sportListContainer == null) {
        break missingId;
      }

      id = R.id.warning_frame;
      FrameLayout warningFrame = (FrameLayout) rootView.findViewById(id);
      if (warningFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentFreeSessionBinding((LinearLayout) rootView, sportListContainer,
          warningFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
