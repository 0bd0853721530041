/*
 * Binds the views of the item_vocal_general layout, a switch, four text views, a seek bar and a
 * separator, to typed public fields under a RelativeLayout root. Both inflate overloads end in
 * bind, which finds each view by id in a fixed order and builds the instance only when every one
 * is present. The object keeps no other state, and its fields never change after construction.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemVocalGeneralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat checkboxGeneralEnable;

  @NonNull
  public final TextView labelDisabled;

  @NonNull
  public final TextView labelEnable;

  @NonNull
  public final TextView labelVolume;

  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleGeneral;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ItemVocalGeneralBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat checkboxGeneralEnable, @NonNull TextView labelDisabled,
      @NonNull TextView labelEnable, @NonNull TextView labelVolume, @NonNull SeekBar seekBarVolume,
      @NonNull View separator, @NonNull TextView titleGeneral) {
    this.rootView = rootView;
    this.checkboxGeneralEnable = checkboxGeneralEnable;
    this.labelDisabled = labelDisabled;
    this.labelEnable = labelEnable;
    this.labelVolume = labelVolume;
    this.seekBarVolume = seekBarVolume;
    this.separator = separator;
    this.titleGeneral = titleGeneral;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVocalGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVocalGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view below lets parent supply layout params without
    // attaching twice; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vocal_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVocalGeneralBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves the id that failed, e.g.
      // R.id.label_disabled when the switch exists but that label does not.
      id = R.id.checkbox_general_enable;
      SwitchCompat checkboxGeneralEnable = rootView.findViewById(id);
      if (checkboxGeneralEnable == null) {
        break missingId;
      }

      id = R.id.label_disabled;
      TextView labelDisabled = rootView.findViewById(id);
      if (labelDisabled == null) {
        break missingId;
      }

      id = R.id.label_enable;
      TextView labelEnable = rootView.findViewById(id);
      if (labelEnable == null) {
        break missingId;
      }

      id = R.id.label_volume;
      TextView labelVolume = rootView.findViewById(id);
      if (labelVolume == null) {
        break missingId;
      }

      id = R.id.seek_bar_volume;
      SeekBar seekBarVolume = rootView.findViewById(id);
      if (seekBarVolume == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title_general;
      TextView titleGeneral = rootView.findViewById(id);
      if (titleGeneral == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when all children were
      // found.
      return new ItemVocalGeneralBinding((RelativeLayout) rootView, checkboxGeneralEnable,
          labelDisabled, labelEnable, labelVolume, seekBarVolume, separator, titleGeneral);
    }
    // Converts the numeric id to its resource name so the message names the missing view instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
