/*
 * Binds the item_vocal_single_option layout, a switch, an icon, a separator and two text views
 * under a LinearLayout root, to typed public fields. Both inflate overloads delegate to bind,
 * which resolves the five ids in order and either returns a complete binding or throws naming the
 * first missing one.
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

public final class ItemVocalSingleOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat checkboxSingleEnable;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView settingName;

  @NonNull
  public final TextView titleInfos;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ItemVocalSingleOptionBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat checkboxSingleEnable, @NonNull ImageView icon, @NonNull View separator,
      @NonNull TextView settingName, @NonNull TextView titleInfos) {
    this.rootView = rootView;
    this.checkboxSingleEnable = checkboxSingleEnable;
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
  public static ItemVocalSingleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocalSingleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself rather than the parent;
    // the manual addView below attaches it when asked.
    View root = inflater.inflate(R.layout.item_vocal_single_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocalSingleOptionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so if R.id.icon is missing the block exits with id
      // equal to R.id.icon.
      id = R.id.checkbox_single_enable;
      SwitchCompat checkboxSingleEnable = rootView.findViewById(id);
      if (checkboxSingleEnable == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // separator is typed as plain View, so any view class with this id is accepted.
      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.setting_name;
      TextView settingName = rootView.findViewById(id);
      if (settingName == null) {
        break missingId;
      }

      id = R.id.title_infos;
      TextView titleInfos = rootView.findViewById(id);
      if (titleInfos == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here.
      return new ItemVocalSingleOptionBinding((LinearLayout) rootView, checkboxSingleEnable, icon,
          separator, settingName, titleInfos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning a partial binding, so every field of a
    // returned instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
