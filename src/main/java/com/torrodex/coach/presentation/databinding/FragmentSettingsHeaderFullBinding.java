/*
 * Binds the full settings header layout, rooted at a FrameLayout, to its authButton and a nested
 * binding for an included inclined header. inflate builds the tree from
 * R.layout.fragment_settings_header_full and passes it to bind. bind finds authButton, then finds
 * the included view and wraps it with WidgetHeaderInclinedBinding.bind, and only then constructs
 * the object.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentSettingsHeaderFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button authButton;

  /**
   * Holds a binding built over the included view, so that view's own members are reached through
   * this field.
   */
  @NonNull
  public final WidgetHeaderInclinedBinding settingsHeaderInclined;

  private FragmentSettingsHeaderFullBinding(@NonNull FrameLayout rootView,
      @NonNull Button authButton,
      @NonNull WidgetHeaderInclinedBinding settingsHeaderInclined) {
    this.rootView = rootView;
    this.authButton = authButton;
    this.settingsHeaderInclined = settingsHeaderInclined;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsHeaderFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsHeaderFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets this layout's own FrameLayout root; addView then
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_header_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsHeaderFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.authButton;
      Button authButton = rootView.findViewById(id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.settingsHeaderInclined;
      // Fetched as a plain View only to serve as the root for the nested bind.
      View settingsHeaderInclined = rootView.findViewById(id);
      if (settingsHeaderInclined == null) {
        break missingId;
      }
      // The nested bind runs last, so a missing authButton or a missing settingsHeaderInclined is
      // reported before it is ever called.
      WidgetHeaderInclinedBinding binding_settingsHeaderInclined = WidgetHeaderInclinedBinding.bind(settingsHeaderInclined);

      return new FragmentSettingsHeaderFullBinding((FrameLayout) rootView, authButton,
          binding_settingsHeaderInclined);
    }
    // Names the failed id in the message; a root that is not a FrameLayout fails instead at the
    // cast with a ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
