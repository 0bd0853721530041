/*
 * Binds the app-style layout: a LinearLayout root with two TextViews, an ImageView, a RadioGroup
 * and two RadioButtons. inflate produces the tree from R.layout.fragment_app_style. bind checks
 * the six ids in field order and either returns a fully filled binding or throws on the first
 * missing id. The binding only holds references; checking a button or reacting to the group is
 * left to the caller.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentAppStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appStyleDescription;

  @NonNull
  public final TextView appStyleNote;

  @NonNull
  public final ImageView image;

  /**
   * The two RadioButtons are held as separate fields next to radioGroup. Which one is checked is
   * read from the widgets and not stored here.
   */
  @NonNull
  public final RadioButton imageDisabled;

  @NonNull
  public final RadioButton imageEnabled;

  @NonNull
  public final RadioGroup radioGroup;

  private FragmentAppStyleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appStyleDescription, @NonNull TextView appStyleNote,
      @NonNull ImageView image, @NonNull RadioButton imageDisabled,
      @NonNull RadioButton imageEnabled, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.appStyleDescription = appStyleDescription;
    this.appStyleNote = appStyleNote;
    this.image = image;
    this.imageDisabled = imageDisabled;
    this.imageEnabled = imageEnabled;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout root; the parent only contributes
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_app_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids keep the layout's underscore names; for example, app_style_description maps to the
      // field appStyleDescription.
      id = R.id.app_style_description;
      TextView appStyleDescription = rootView.findViewById(id);
      if (appStyleDescription == null) {
        break missingId;
      }

      id = R.id.app_style_note;
      TextView appStyleNote = rootView.findViewById(id);
      if (appStyleNote == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_disabled;
      RadioButton imageDisabled = rootView.findViewById(id);
      if (imageDisabled == null) {
        break missingId;
      }

      id = R.id.image_enabled;
      RadioButton imageEnabled = rootView.findViewById(id);
      if (imageEnabled == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires a LinearLayout root.
      return new FragmentAppStyleBinding((LinearLayout) rootView, appStyleDescription, appStyleNote,
          image, imageDisabled, imageEnabled, radioGroup);
    }
    // The numeric id becomes a package:type/entry name, so a missing group ends the message with
    // id/radio_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
