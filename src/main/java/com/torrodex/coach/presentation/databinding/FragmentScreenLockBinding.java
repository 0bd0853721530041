/*
 * Binds the screen-lock settings layout, with a radio group, two radio buttons and a description
 * text under a LinearLayout root. Both inflate overloads end in bind, which checks each view in
 * turn and throws naming the first missing ID; the private constructor only stores what bind
 * found.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentScreenLockBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is looked up from the root on its own; the binding does not check that screenAuto
   * and screenOn sit inside radioGroup.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton screenAuto;

  @NonNull
  public final TextView screenModeDescription;

  @NonNull
  public final RadioButton screenOn;

  private FragmentScreenLockBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton screenAuto,
      @NonNull TextView screenModeDescription, @NonNull RadioButton screenOn) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.screenAuto = screenAuto;
    this.screenModeDescription = screenModeDescription;
    this.screenOn = screenOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching by hand keeps bind working on the
    // layout's root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_screen_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four lookups run in field order. With radio_group present but screen_auto missing, the
   * block is left after the second lookup and screen_auto is reported, without
   * screen_mode_description or screen_on being searched.
   */
  @NonNull
  public static FragmentScreenLockBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.screen_auto;
      RadioButton screenAuto = rootView.findViewById(id);
      if (screenAuto == null) {
        break missingId;
      }

      id = R.id.screen_mode_description;
      TextView screenModeDescription = rootView.findViewById(id);
      if (screenModeDescription == null) {
        break missingId;
      }

      id = R.id.screen_on;
      RadioButton screenOn = rootView.findViewById(id);
      if (screenOn == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentScreenLockBinding((LinearLayout) rootView, radioGroup, screenAuto,
          screenModeDescription, screenOn);
    }
    // id still holds the ID whose lookup returned null; getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
