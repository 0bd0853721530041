/*
 * Binds the device settings screen: a LinearLayout root with a bar container, a hint text, a
 * scroll view and two list sections, each a RecyclerView with a text header. inflate builds the
 * layout unattached and hands it to bind. bind requires all seven children and throws with the
 * resource name of the first one missing. Every field is final and non-null, so any binding that
 * exists holds all of its views.
 */
package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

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
  public static FragmentSettingsDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root reaches bind. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDevicesBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the first failure wins. If mineSectionText and
    // othersRecyclerView are both missing, the break happens at mineSectionText, so only that id
    // is reported; once it is restored, the next run reports othersRecyclerView.
    missingId: {
      id = R.id.devicesSettingsBarContainer;
      FrameLayout devicesSettingsBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (devicesSettingsBarContainer == null) {
        break missingId;
      }

      id = R.id.devicesSettingsHint;
      TextView devicesSettingsHint = ViewBindings.findChildViewById(rootView, id);
      if (devicesSettingsHint == null) {
        break missingId;
      }

      // The mine section's list and header are checked before the others section's pair, so a
      // broken mine section hides errors further down.
      id = R.id.mineRecyclerView;
      RecyclerView mineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mineRecyclerView == null) {
        break missingId;
      }

      id = R.id.mineSectionText;
      TextView mineSectionText = ViewBindings.findChildViewById(rootView, id);
      if (mineSectionText == null) {
        break missingId;
      }

      id = R.id.othersRecyclerView;
      RecyclerView othersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (othersRecyclerView == null) {
        break missingId;
      }

      id = R.id.othersSectionText;
      TextView othersSectionText = ViewBindings.findChildViewById(rootView, id);
      if (othersSectionText == null) {
        break missingId;
      }

      // settingsScroll is checked last even if it contains other views. Each lookup searches the
      // whole tree under the root by id, so the order does not depend on nesting.
      id = R.id.settingsScroll;
      NestedScrollView settingsScroll = ViewBindings.findChildViewById(rootView, id);
      if (settingsScroll == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSettingsDevicesBinding((LinearLayout) rootView,
          devicesSettingsBarContainer, devicesSettingsHint, mineRecyclerView, mineSectionText,
          othersRecyclerView, othersSectionText, settingsScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
