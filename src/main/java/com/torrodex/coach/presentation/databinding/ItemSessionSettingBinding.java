/*
 * Maps the item_session_setting layout, a LinearLayout row, to typed fields for a SwitchCompat,
 * icon and indicator images, and label and value texts. inflate produces the tree and hands its
 * root to bind. bind searches five ids in sequence and builds the binding only if each one
 * resolves; otherwise it throws with the name of the first missing id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemSessionSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat hrSwitch;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  private ItemSessionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat hrSwitch, @NonNull ImageView icon, @NonNull ImageView indicator,
      @NonNull TextView label, @NonNull TextView value) {
    this.rootView = rootView;
    this.hrSwitch = hrSwitch;
    this.icon = icon;
    this.indicator = indicator;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_session_setting, parent, false);
    // Adding happens only after an inflate that did not attach, so the root is added to parent
    // exactly once. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Java field name hrSwitch differs from the resource entry hr_switch, so the error
      // message for this view reports hr_switch.
      id = R.id.hr_switch;
      SwitchCompat hrSwitch = rootView.findViewById(id);
      if (hrSwitch == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point; the cast then requires the root to be a
      // LinearLayout.
      return new ItemSessionSettingBinding((LinearLayout) rootView, hrSwitch, icon, indicator, label,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
