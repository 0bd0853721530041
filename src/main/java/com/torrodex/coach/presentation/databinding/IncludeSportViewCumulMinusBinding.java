/*
 * Binds the include_sport_view_cumul_minus layout by inflating its views directly into a required
 * parent and then binding that parent. getRoot returns the caller's parent, and inputCumulMinus is
 * searched for anywhere beneath it.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataEditTextWidget;

public final class IncludeSportViewCumulMinusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SportDataEditTextWidget inputCumulMinus;

  private IncludeSportViewCumulMinusBinding(@NonNull View rootView,
      @NonNull SportDataEditTextWidget inputCumulMinus) {
    this.rootView = rootView;
    this.inputCumulMinus = inputCumulMinus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSportViewCumulMinusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a null parent a NullPointerException named parent before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, so bind must search parent. A second call would add
    // another copy, and findViewById would return the first match.
    inflater.inflate(R.layout.include_sport_view_cumul_minus, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeSportViewCumulMinusBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.input_cumul_minus;
      SportDataEditTextWidget inputCumulMinus = rootView.findViewById(id);
      if (inputCumulMinus == null) {
        break missingId;
      }

      return new IncludeSportViewCumulMinusBinding(rootView, inputCumulMinus);
    }
    // Only input_cumul_minus can be missing, so the message always names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
