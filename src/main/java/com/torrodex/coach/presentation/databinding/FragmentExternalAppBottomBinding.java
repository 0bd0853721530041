/*
 * Holds the views of the fragment_external_app_bottom layout, a LinearLayout root with a
 * FrameLayout container and a Button, as typed fields. Callers either inflate the layout, which
 * passes the new tree to bind, or call bind on a tree they already have. bind finds both child
 * views before it builds the object, so every field is non-null once an instance exists.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentExternalAppBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout externalAppBottomBarContainer;

  @NonNull
  public final Button mainBtn;

  private FragmentExternalAppBottomBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout externalAppBottomBarContainer, @NonNull Button mainBtn) {
    this.rootView = rootView;
    this.externalAppBottomBarContainer = externalAppBottomBarContainer;
    this.mainBtn = mainBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalAppBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalAppBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can fit the root's layout params to it; false
    // leaves attaching to the check below, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_external_app_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalAppBottomBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and lands on the error path with id still
    // set to the lookup that failed; for example, if mainBtn is absent, id is R.id.mainBtn when
    // the block exits.
    missingId: {
      id = R.id.external_app_bottom_bar_container;
      FrameLayout externalAppBottomBarContainer = rootView.findViewById(id);
      if (externalAppBottomBarContainer == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      Button mainBtn = rootView.findViewById(id);
      if (mainBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type throws
      // ClassCastException even when both children are found.
      return new FragmentExternalAppBottomBinding((LinearLayout) rootView,
          externalAppBottomBarContainer, mainBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
