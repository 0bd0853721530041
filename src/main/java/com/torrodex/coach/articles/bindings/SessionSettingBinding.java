/*
 * Binds a session setting row: inflate builds the tree, and bind finds a switch, an icon, an
 * indicator image, and label and value texts, then wraps them with the LinearLayout root. Each of
 * the five views is required, and the first one missing stops binding with a NullPointerException
 * naming its id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.geonaute.geonaute.R;

public final class SessionSettingBinding implements androidx.viewbinding.ViewBinding {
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

  private SessionSettingBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat hrSwitch,
      @NonNull ImageView icon, @NonNull ImageView indicator, @NonNull TextView label,
      @NonNull TextView value) {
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

  /**
   * Inflates without attaching so the call returns the row root rather than parent; with
   * attachToParent true the root is then added to parent, which must be non-null.
   */
  @NonNull
  public static SessionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_session_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionSettingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run hr_switch, icon, indicator, label, value. Example: if hr_switch is found but
    // icon is missing, id holds the icon id and the message names that resource.
    missingId: {
      id = R.id.hr_switch;
      SwitchCompat hrSwitch = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hrSwitch == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from another package's R class.
      id = com.instabug.all.R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new SessionSettingBinding((LinearLayout) rootView, hrSwitch, icon, indicator, label,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
