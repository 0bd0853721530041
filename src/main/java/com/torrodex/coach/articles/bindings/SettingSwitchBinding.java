package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SettingSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView settingName;

  @NonNull
  public final TextView titleInfos;

  private SettingSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat enableSwitch,
      @NonNull ImageView icon, @NonNull View separator, @NonNull TextView settingName,
      @NonNull TextView titleInfos) {
    this.rootView = rootView;
    this.enableSwitch = enableSwitch;
    this.icon = icon;
    this.separator = separator;
    this.settingName = settingName;
    this.titleInfos = titleInfos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSwitchBinding bind(@NonNull View rootView) {
    // Resolves each required child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The switch field is filled from the checkbox_single_enable id. The view there must be a
      // SwitchCompat, or the assignment throws a ClassCastException.
      id = R.id.checkbox_single_enable;
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      // Unlike the others here, the icon and separator ids come from another package's R class, so
      // the layout must declare those exact ids.
      id = com.instabug.all.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.instabug.all.R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.setting_name;
      TextView settingName = ViewBindings.findChildViewById(rootView, id);
      if (settingName == null) {
        break missingId;
      }

      id = R.id.title_infos;
      TextView titleInfos = ViewBindings.findChildViewById(rootView, id);
      if (titleInfos == null) {
        break missingId;
      }

      return new SettingSwitchBinding((LinearLayout) rootView, enableSwitch, icon, separator,
          settingName, titleInfos);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
