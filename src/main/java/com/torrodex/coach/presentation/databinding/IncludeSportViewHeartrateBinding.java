/*
 * Binds the include_sport_view_heartrate layout by inflating its views into a required parent and
 * binding that parent. The binding's root is the caller's container, and inputHeartrate is its one
 * required descendant.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataEditTextWidget;

public final class IncludeSportViewHeartrateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SportDataEditTextWidget inputHeartrate;

  private IncludeSportViewHeartrateBinding(@NonNull View rootView,
      @NonNull SportDataEditTextWidget inputHeartrate) {
    this.rootView = rootView;
    this.inputHeartrate = inputHeartrate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSportViewHeartrateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicitly rejects a null parent with a NullPointerException named parent before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching on inflate puts the views inside parent, so bind searches from parent. Any earlier
    // child of parent with the same id would be found first.
    inflater.inflate(R.layout.include_sport_view_heartrate, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeSportViewHeartrateBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.input_heartrate;
      SportDataEditTextWidget inputHeartrate = rootView.findViewById(id);
      if (inputHeartrate == null) {
        break missingId;
      }

      return new IncludeSportViewHeartrateBinding(rootView, inputHeartrate);
    }
    // Only input_heartrate is required, so a failure here always reports that entry's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
