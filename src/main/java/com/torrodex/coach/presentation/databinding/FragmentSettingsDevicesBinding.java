/*
 * Binds the device settings layout, rooted at a LinearLayout, to seven typed views: a bar
 * container, a hint, two RecyclerViews each paired with a section TextView, and a
 * NestedScrollView. inflate builds the tree from R.layout.fragment_settings_devices and passes the
 * root to bind. bind resolves the ids one by one and builds the object only when all seven are
 * present. The object keeps only final references, and getRoot returns the LinearLayout that bind
 * was given.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentSettingsDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout devicesSettingsBarContainer;

  @NonNull
  public final TextView devicesSettingsHint;

  @NonNull
  public final RecyclerView mineRecyclerView;

  @NonNull
  public final TextView mineSectionText;

  @NonNull
  public final RecyclerView othersRecyclerView;

  @NonNull
  public final TextView othersSectionText;

  @NonNull
  public final NestedScrollView settingsScroll;

  /**
   * Parameters follow the lookup order in bind, and the constructor stores them as given without
   * checks.
   */
  private FragmentSettingsDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout devicesSettingsBarContainer, @NonNull TextView devicesSettingsHint,
      @NonNull RecyclerView mineRecyclerView, @NonNull TextView mineSectionText,
      @NonNull RecyclerView othersRecyclerView, @NonNull TextView othersSectionText,
      @NonNull NestedScrollView settingsScroll) {
    this.rootView = rootView;
    this.devicesSettingsBarContainer = devicesSettingsBarContainer;
    this.devicesSettingsHint = devicesSettingsHint;
    this.mineRecyclerView = mineRecyclerView;
    this.mineSectionText = mineSectionText;
    this.othersRecyclerView = othersRecyclerView;
    this.othersSectionText = othersSectionText;
    this.settingsScroll = settingsScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent, which the cast in bind
    // depends on; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings_devices, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks stop at the first absent id, so a layout missing both mineRecyclerView and
    // settingsScroll produces a message that names only mineRecyclerView.
    missingId: {
      id = R.id.devicesSettingsBarContainer;
      FrameLayout devicesSettingsBarContainer = rootView.findViewById(id);
      if (devicesSettingsBarContainer == null) {
        break missingId;
      }

      id = R.id.devicesSettingsHint;
      TextView devicesSettingsHint = rootView.findViewById(id);
      if (devicesSettingsHint == null) {
        break missingId;
      }

      id = R.id.mineRecyclerView;
      RecyclerView mineRecyclerView = rootView.findViewById(id);
      if (mineRecyclerView == null) {
        break missingId;
      }

      id = R.id.mineSectionText;
      TextView mineSectionText = rootView.findViewById(id);
      if (mineSectionText == null) {
        break missingId;
      }

      id = R.id.othersRecyclerView;
      RecyclerView othersRecyclerView = rootView.findViewById(id);
      if (othersRecyclerView == null) {
        break missingId;
      }

      id = R.id.othersSectionText;
      TextView othersSectionText = rootView.findViewById(id);
      if (othersSectionText == null) {
        break missingId;
      }

      // This is the androidx.core NestedScrollView, so the view in the layout must be that class
      // or a subclass for the assignment to succeed.
      id = R.id.settingsScroll;
      NestedScrollView settingsScroll = rootView.findViewById(id);
      if (settingsScroll == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException
      // after all seven lookups have passed.
      return new FragmentSettingsDevicesBinding((LinearLayout) rootView,
          devicesSettingsBarContainer, devicesSettingsHint, mineRecyclerView, mineSectionText,
          othersRecyclerView, othersSectionText, settingsScroll);
    }
    // Reached only by a break, with id holding the failed lookup, whose full resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
