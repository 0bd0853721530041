/*
 * Binds the full settings header fragment: a FrameLayout root holding an auth button and an
 * included inclined header. bind finds both by id and wraps the header view in a
 * WidgetHeaderInclinedBinding, so the header's inner views are reached through that nested
 * binding. inflate builds the layout and then goes through the same bind.
 */
package com.torrodex.coach.articles.bindings;

import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SettingsHeaderFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button authButton;

  /**
   * A nested binding for the included header rather than the raw header view.
   */
  @NonNull
  public final WidgetHeaderInclinedBinding settingsHeader;

  private SettingsHeaderFullBinding(@NonNull FrameLayout rootView, @NonNull Button authButton,
      @NonNull WidgetHeaderInclinedBinding settingsHeader) {
    this.rootView = rootView;
    this.authButton = authButton;
    this.settingsHeader = settingsHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsHeaderFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the fragment's own FrameLayout root instead of parent. The root is
    // added by hand only when attachToParent is true, and that addView throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_settings_header_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsHeaderFullBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.authButton;
      Button authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      id = R.id.settingsHeaderInclined;
      // The header is found as a plain View, and the nested bind then resolves the include's own
      // children. Whatever that bind throws propagates unchanged.
      View settingsHeaderInclined = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderInclined == null) {
        break missingId;
      }
      WidgetHeaderInclinedBinding binding_settingsHeader = WidgetHeaderInclinedBinding.bind(settingsHeaderInclined);

      // The root is cast only after both lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new SettingsHeaderFullBinding((FrameLayout) rootView, authButton,
          binding_settingsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
