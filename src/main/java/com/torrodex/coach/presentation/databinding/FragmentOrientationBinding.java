/*
 * Holds typed references to the views of the orientation settings screen. The screen has matching
 * indoor and outdoor sections, each with a title, a container, a radio group and portrait and
 * landscape buttons, plus one description. Either inflate method builds the layout and passes its
 * root to bind. bind looks up all eleven children by id in a fixed order and constructs the
 * binding only when every one is found; otherwise it throws, naming the first missing id. The
 * binding keeps no state beyond these final references.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentOrientationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ScrollView, so a layout whose root is another type
   * throws ClassCastException while binding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton buttonIndoorLandscape;

  @NonNull
  public final RadioButton buttonIndoorPortrait;

  @NonNull
  public final RadioButton buttonOutdoorLandscape;

  @NonNull
  public final RadioButton buttonOutdoorPortrait;

  @NonNull
  public final LinearLayout llOrientationSettingIndoor;

  @NonNull
  public final LinearLayout llOrientationSettingOutdoor;

  @NonNull
  public final TextView orientationSectionTitleIndoor;

  @NonNull
  public final TextView orientationSectionTitleOutdoor;

  @NonNull
  public final RadioGroup radioGroupOrientationIndoor;

  @NonNull
  public final RadioGroup radioGroupOrientationOutdoor;

  @NonNull
  public final TextView settingsOrientationDescription;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private FragmentOrientationBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton buttonIndoorLandscape, @NonNull RadioButton buttonIndoorPortrait,
      @NonNull RadioButton buttonOutdoorLandscape, @NonNull RadioButton buttonOutdoorPortrait,
      @NonNull LinearLayout llOrientationSettingIndoor,
      @NonNull LinearLayout llOrientationSettingOutdoor,
      @NonNull TextView orientationSectionTitleIndoor,
      @NonNull TextView orientationSectionTitleOutdoor,
      @NonNull RadioGroup radioGroupOrientationIndoor,
      @NonNull RadioGroup radioGroupOrientationOutdoor,
      @NonNull TextView settingsOrientationDescription) {
    this.rootView = rootView;
    this.buttonIndoorLandscape = buttonIndoorLandscape;
    this.buttonIndoorPortrait = buttonIndoorPortrait;
    this.buttonOutdoorLandscape = buttonOutdoorLandscape;
    this.buttonOutdoorPortrait = buttonOutdoorPortrait;
    this.llOrientationSettingIndoor = llOrientationSettingIndoor;
    this.llOrientationSettingOutdoor = llOrientationSettingOutdoor;
    this.orientationSectionTitleIndoor = orientationSectionTitleIndoor;
    this.orientationSectionTitleOutdoor = orientationSectionTitleOutdoor;
    this.radioGroupOrientationIndoor = radioGroupOrientationIndoor;
    this.radioGroupOrientationOutdoor = radioGroupOrientationOutdoor;
    this.settingsOrientationDescription = settingsOrientationDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrientationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root's layout params are not derived from any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrientationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and attaching is done separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_orientation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrientationBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its id before the lookup, so a break leaves id on the first missing view.
    // If both indoor buttons exist but buttonOutdoorLandscape does not, id ends as
    // R.id.buttonOutdoorLandscape and the remaining eight lookups never run.
    missingId: {
      id = R.id.buttonIndoorLandscape;
      // findViewById searches the whole tree below the root, so the buttons need not be direct
      // children. The cast throws ClassCastException if the id belongs to a view of another type.
      RadioButton buttonIndoorLandscape = (RadioButton) rootView.findViewById(id);
      if (buttonIndoorLandscape == null) {
        break missingId;
      }

      id = R.id.buttonIndoorPortrait;
      RadioButton buttonIndoorPortrait = (RadioButton) rootView.findViewById(id);
      if (buttonIndoorPortrait == null) {
        break missingId;
      }

      id = R.id.buttonOutdoorLandscape;
      RadioButton buttonOutdoorLandscape = (RadioButton) rootView.findViewById(id);
      if (buttonOutdoorLandscape == null) {
        break missingId;
      }

      id = R.id.buttonOutdoorPortrait;
      RadioButton buttonOutdoorPortrait = (RadioButton) rootView.findViewById(id);
      if (buttonOutdoorPortrait == null) {
        break missingId;
      }

      // This id contains an underscore while the outdoor one at the next lookup does not. Both map
      // to camel-case fields, so renaming either id in the layout changes the R.id name used here.
      id = R.id.ll_orientationSettingIndoor;
      LinearLayout llOrientationSettingIndoor = (LinearLayout) rootView.findViewById(id);
      if (llOrientationSettingIndoor == null) {
        break missingId;
      }

      id = R.id.llOrientationSettingOutdoor;
      LinearLayout llOrientationSettingOutdoor = (LinearLayout) rootView.findViewById(id);
      if (llOrientationSettingOutdoor == null) {
        break missingId;
      }

      id = R.id.orientationSectionTitleIndoor;
      TextView orientationSectionTitleIndoor = (TextView) rootView.findViewById(id);
      if (orientationSectionTitleIndoor == null) {
        break missingId;
      }

      id = R.id.orientationSectionTitleOutdoor;
      TextView orientationSectionTitleOutdoor = (TextView) rootView.findViewById(id);
      if (orientationSectionTitleOutdoor == null) {
        break missingId;
      }

      id = R.id.radioGroupOrientationIndoor;
      // Groups and their buttons are found independently by id; nothing here checks that a button
      // sits inside its group.
      RadioGroup radioGroupOrientationIndoor = (RadioGroup) rootView.findViewById(id);
      if (radioGroupOrientationIndoor == null) {
        break missingId;
      }

      id = R.id.radioGroupOrientationOutdoor;
      RadioGroup radioGroupOrientationOutdoor = (RadioGroup) rootView.findViewById(id);
      if (radioGroupOrientationOutdoor == null) {
        break missingId;
      }

      id = R.id.settingsOrientationDescription;
      TextView settingsOrientationDescription = (TextView) rootView.findViewById(id);
      if (settingsOrientationDescription == null) {
        break missingId;
      }

      return new FragmentOrientationBinding((ScrollView) rootView, buttonIndoorLandscape,
          buttonIndoorPortrait, buttonOutdoorLandscape, buttonOutdoorPortrait,
          llOrientationSettingIndoor, llOrientationSettingOutdoor, orientationSectionTitleIndoor,
          orientationSectionTitleOutdoor, radioGroupOrientationIndoor, radioGroupOrientationOutdoor,
          settingsOrientationDescription);
    }
    // Reached only through a break, never after the return above; the message carries the full
    // package:type/entry name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
