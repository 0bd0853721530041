/*
 * Wraps the calories input layout so callers get its SportDataEditTextWidget as a typed field.
 * inflate merges the layout straight into the given parent and then binds that parent, so the
 * binding's root is the parent itself rather than a newly created view. bind looks the widget up
 * by id and throws a NullPointerException naming the id when it is absent.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataEditTextWidget;
import com.geonaute.geonaute.R;

/**
 * Binding implementation for the <i>calories</i> input.
 * <p>
 * It binds the layout <i>include_sport_view_calories.xml</i>, inflated straight into the given parent.
 */
public final class CaloriesInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SportDataEditTextWidget caloriesInput;

  private CaloriesInputBinding(
      @NonNull View rootView,
      @NonNull SportDataEditTextWidget caloriesInput) {
    this.rootView = rootView;
    this.caloriesInput = caloriesInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static CaloriesInputBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent
  ) {
    // The parent is required because the layout is added into it and then used as the root. A null
    // parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView call
    // is needed and attaching cannot be skipped.
    inflater.inflate(R.layout.include_sport_view_calories, parent);
    return bind(parent);
  }

  @NonNull
  public static CaloriesInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id when the view is missing.
    int id;
    missingId: {
      id = R.id.input_calories;
      SportDataEditTextWidget inputCalories = (SportDataEditTextWidget) ViewBindings.findChildViewById(rootView, id);
      if (inputCalories == null) {
        break missingId;
      }

      return new CaloriesInputBinding(rootView, inputCalories);
    }
    // Reached only through the break, so id still holds the lookup that failed. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
