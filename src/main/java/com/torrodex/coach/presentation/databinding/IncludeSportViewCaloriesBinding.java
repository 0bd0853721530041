/*
 * Binds the include_sport_view_calories layout, which is inflated straight into a caller-supplied
 * parent rather than into its own root. inflate adds the layout's views to parent and then binds
 * parent. getRoot therefore returns that parent, and inputCalories is found among its descendants.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataEditTextWidget;

public final class IncludeSportViewCaloriesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SportDataEditTextWidget inputCalories;

  private IncludeSportViewCaloriesBinding(@NonNull View rootView,
      @NonNull SportDataEditTextWidget inputCalories) {
    this.rootView = rootView;
    this.inputCalories = inputCalories;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSportViewCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. That is why there is no overload
    // without a parent, and why parent, not an inflated view, is bound next.
    inflater.inflate(R.layout.include_sport_view_calories, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeSportViewCaloriesBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.input_calories;
      SportDataEditTextWidget inputCalories = rootView.findViewById(id);
      if (inputCalories == null) {
        break missingId;
      }

      return new IncludeSportViewCaloriesBinding(rootView, inputCalories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when no view with input_calories exists under rootView. The message carries
    // that entry's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
