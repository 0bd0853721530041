/*
 * Wraps the fragment_program_settings_main_shrunk_header layout: a LinearLayout root and one
 * DCTextView found under the id collapsing_header_shrunk_title. Instances come only from bind,
 * reached directly or through either inflate overload. bind looks up that single view and throws a
 * NullPointerException carrying its resource name if it is absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class FragmentProgramSettingsMainShrunkHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is the camel-case form of the snake_case id collapsing_header_shrunk_title that bind
   * looks up.
   */
  @NonNull
  public final DCTextView collapsingHeaderShrunkTitle;

  private FragmentProgramSettingsMainShrunkHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull DCTextView collapsingHeaderShrunkTitle) {
    this.rootView = rootView;
    this.collapsingHeaderShrunkTitle = collapsingHeaderShrunkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramSettingsMainShrunkHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false so that bind receives this layout's root
   * and not the parent; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentProgramSettingsMainShrunkHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_settings_main_shrunk_header, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramSettingsMainShrunkHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapsing_header_shrunk_title;
      DCTextView collapsingHeaderShrunkTitle = rootView.findViewById(id);
      if (collapsingHeaderShrunkTitle == null) {
        break missingId;
      }

      return new FragmentProgramSettingsMainShrunkHeaderBinding((LinearLayout) rootView,
          collapsingHeaderShrunkTitle);
    }
    // Only a failed lookup of the title reaches this point, so the name reported is always that of
    // collapsing_header_shrunk_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
