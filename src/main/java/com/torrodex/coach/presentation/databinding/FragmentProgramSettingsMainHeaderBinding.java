/*
 * Wraps the fragment_program_settings_main_header layout, a LinearLayout root holding one required
 * TextView. inflate builds the tree and passes its root to bind, which finds programTitle by id.
 * bind then either returns a binding holding both references or throws a NullPointerException
 * naming the missing id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentProgramSettingsMainHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView programTitle;

  private FragmentProgramSettingsMainHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView programTitle) {
    this.rootView = rootView;
    this.programTitle = programTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramSettingsMainHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent afterwards, so bind gets the layout root itself
   * rather than the parent; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentProgramSettingsMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_settings_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramSettingsMainHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The only break skips the return and goes to the error below. The root must be a
    // LinearLayout, or the cast throws ClassCastException.
    missingId: {
      id = R.id.programTitle;
      TextView programTitle = rootView.findViewById(id);
      if (programTitle == null) {
        break missingId;
      }

      return new FragmentProgramSettingsMainHeaderBinding((LinearLayout) rootView, programTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
